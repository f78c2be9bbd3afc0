package app.editor.ui

/*
 * Listeners of the arrange-layers popup (Editor2DPopupContainerView). The left-toolbar binding
 * hands one of each to the view; each holds that binding, whose view model the popup's click
 * handlers (PopupContainer*) call.
 */
interface OnButtonUpClickedListener

interface OnButtonDownClickedListener

interface OnButtonUpLongClickedListener

interface OnButtonDownLongClickedListener

class ButtonUpClickListener(@JvmField val binding: Any) : OnButtonUpClickedListener

class ButtonDownClickListener(@JvmField val binding: Any) : OnButtonDownClickedListener

class ButtonUpLongClickListener(@JvmField val binding: Any) : OnButtonUpLongClickedListener

class ButtonDownLongClickListener(@JvmField val binding: Any) : OnButtonDownLongClickedListener

class DismissListener(@JvmField val binding: Any)
