/*
 * Internal event with no data, sent when tab position 1 is selected.
 */
package myproducts.list

internal object ShowSecondTab : MyProductListEvent
