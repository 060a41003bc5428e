package adclick;

/**
 * Where a tap on the in-house ad leads: its click URL or, where that is empty, the store page of
 * packageName.
 */
public class AdClickData {
    public String clickUrl;
    public String packageName;
}
