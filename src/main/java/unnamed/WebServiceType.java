package unnamed;

/** Kind of web service a sync comes from; DataManager only holds a null one. */
public interface WebServiceType {
}
