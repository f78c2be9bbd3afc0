/*
 * Immutable holder of six public final strings that describe one configuration entry.
 */
package app.config2;

public class ConfigValues {
	
	public final String name;
	public final String value;
	public final String title;
	public final String description;
	public final String label;
	public final String extra;
	
	/**
	 * Parameter order differs from field order: value is the fifth argument, not the second.
	 */
	public ConfigValues(String name, String title, String label, String description, String value, String extra) {
		this.name = name;
		this.value = value;
		this.title = title;
		this.description = description;
		this.label = label;
		this.extra = extra;
    }

}
