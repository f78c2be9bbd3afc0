/*
 * Payload-free MyProductCreateOutcome singleton, distinct by identity from PhotoEvent and
 * ConfirmDeleteEvent.
 */
package productcreate

object SaveEvent : MyProductCreateEvent.MyProductCreateOutcome
