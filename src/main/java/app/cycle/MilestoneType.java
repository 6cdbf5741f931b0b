package app.cycle;

/**
 * The kind of Milestone. The meaning of Milestone.value depends on it.
 */
public enum MilestoneType {
    /** n周年 */
    ANNIVERSARY,
    /** nケ月 */
    MONTHS,
    /** 通算 100 日ごと */
    DAYS,
    /** 相手の誕生日 */
    PARTNER_BIRTHDAY,
    /** 自分の誕生日 */
    MY_BIRTHDAY;

    MilestoneType() {
    }
}
