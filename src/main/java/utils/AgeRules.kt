package utils

/**
 * Countries whose users of an age group get a trial yearly variant: ruleList for high-end devices
 * (com.tp.produce.one_year_1), ruleArray for the others (com.tp.produce.one_year.2). The tables were not in the
 * recovered code, so they are empty and every user gets com.tp.produce.one_year.
 */
class AgeRule(
    val countryCode: String,
    val age1824: Boolean,
    val age2534: Boolean,
    val age3544: Boolean,
    val age45: Boolean,
) {
    val country: String get() = countryCode
    fun contains18to24() = age1824
    fun contains25to34() = age2534
    fun contains35to44() = age3544
    fun contains45plus() = age45
}

object AgeRules {
    val ruleList: List<AgeRule> = emptyList()
    val ruleArray: List<AgeRule> = emptyList()
}

/** The same tables as BillingManager reads them. */
object PricingCountries {
    fun highCountries(): List<AgeRule> = AgeRules.ruleList
    fun lowCountries(): List<AgeRule> = AgeRules.ruleArray
}
