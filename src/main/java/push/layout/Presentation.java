/*
 * Abstract base type that ListPresentation extends.
 */
package push.layout;

public abstract class Presentation
{
    public Presentation(int type) {
    }
}
