/*
 * Payload-free singleton that counts as a MyProductCreateOutcome event.
 */
package productcreate

object PhotoEvent : MyProductCreateEvent.MyProductCreateOutcome
