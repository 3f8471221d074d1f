package unnamed;

// Passes the stored name and value pair to the target it is given.
public final class PropertySetter implements ResourceEncoder {

    public final String name;
    public final String value;

    public PropertySetter(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * target must be a PropertyTarget; any other object throws ClassCastException.
     */
    @Override
    public void accept(Object target) {
        ((PropertyTarget) target).setProperty(name, value);
    }
}
