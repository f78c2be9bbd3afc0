/*
 * An empty class whose only trait is implementing java.io.Serializable.
 */
package app.serial;

import java.io.Serializable;

public class SerializableMarker implements Serializable {}
