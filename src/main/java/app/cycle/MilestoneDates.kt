@file:JvmName("MilestoneDates")

package app.cycle

import java.time.LocalDate

/** [Milestones.milestonesBetween] with its element type, for Kotlin callers. */
@Suppress("UNCHECKED_CAST")
fun milestonesBetween(
    startDate: LocalDate?,
    myBirthday: LocalDate?,
    partnerBirthday: LocalDate?,
    date: LocalDate,
    daysAhead: Long,
): List<Milestone> = Milestones.milestonesBetween(startDate, myBirthday, partnerBirthday, date, daysAhead) as List<Milestone>
