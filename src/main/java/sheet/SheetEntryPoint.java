package sheet;

/**
 * Sheet entry point; nothing reads members from it.
 */
public interface SheetEntryPoint {
}
