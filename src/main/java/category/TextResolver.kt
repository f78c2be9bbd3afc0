/*
 * Makes the catalog lookup interface usable from the category package.
 */
package category

typealias TextResolver = catalog.TextResolver
