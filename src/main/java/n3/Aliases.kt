// Type aliases pointing the obfuscated names that androidx/lifecycle/l0.kt uses as types at the app's classes.
package n3

typealias g_2 = app.cycle.ChatMessage
typealias d0_2 = app.cycle.MessageType
typealias t_2 = app.cycle.DayLog
typealias n0_2 = app.cycle.PillSettings
typealias r_2 = app.cycle.CycleSettings
typealias q0_2 = app.cycle.SharingSettings
typealias p0_2 = app.cycle.PairingResult
typealias w0_2 = app.cycle.Symptom
typealias h0_2 = app.cycle.Mood
typealias o0_2 = app.cycle.ProtectionType
