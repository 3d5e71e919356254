package source;

/** A page that names the source type it reports its actions under. */
public interface SourceTypeProvider {

    String getSourceType();
}
