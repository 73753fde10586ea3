package an1.uiface.use;

/**
 * A row of a payment channel's list.
 */
public class PayItem {
	public String payCode;
	/** The row's text. */
	public String name;
}
