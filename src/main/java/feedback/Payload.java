/*
 * Holds an immutable name, url and enabled flag, plus a mutable label and selected state. The
 * six-argument constructor fills label from its tagLabel argument and sets selected as given.
 */
package feedback;

public class Payload {
    public final String url;
	public final String name;
	public String label;
	public boolean selected;
	public final boolean enabled;

    public Payload(String name, String label, String url, boolean enabled) {
        this.name = name;
        this.url = url;
        this.enabled = enabled;
    }

    public Payload(String name, String label, String url, boolean enabled, String tagLabel, boolean selected) {
        this.name = name;
        this.url = url;
        this.enabled = enabled;
        this.label = tagLabel;
        this.selected = selected;
    }


}
