/*
 * Holds a single int constant, assigned once in the static initializer.
 */
package resources;

public final class ResourceIds
{
    public static final int idValue;

    static
    {
        idValue = 2131362744;
    }
}
