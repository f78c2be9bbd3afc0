package logging;

/**
 * What AppUtil.logger holds: HsLogger is the only kind.
 */
public interface LogCore {
}
