package unnamed;

/**
 * The type of RecordStorage's cache fields, which stay null.
 */
public final class Cache {
  private Cache() {}
}
