/*
 * Groups a titled section with the ordered list of benefits it shows.
 */
package app.benefits

data class BenefitSection(val title: String, val benefitList: List<Benefit>)
