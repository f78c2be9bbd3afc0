/*
 * Payload-free singleton MyProductCreateAction; every use shares this one instance.
 */
package productcreate

object BackEvent : MyProductCreateAction
