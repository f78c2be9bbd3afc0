/*
 * Events split into outcomes and navigation targets; the interface is not sealed, so a when
 * expression over these events needs an else branch.
 */
package productcreate

interface MyProductCreateEvent {

    interface MyProductCreateOutcome : MyProductCreateEvent

    interface MyProductCreateNavigation : MyProductCreateEvent {

        object NavigateBack : MyProductCreateNavigation

        object NavigateHome : MyProductCreateNavigation

        object NavigateToCategories : MyProductCreateNavigation
    }
}
