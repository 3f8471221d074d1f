package unnamed;

public interface Converter
{
    Object apply(final Object input, final Continuation continuation);
}
