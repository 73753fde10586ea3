package calvator.paymentStuff.nextRoot;

/**
 * nextRoot 页面使用的数据
 */
public class nextRoot_privateData {

	/**
	 * 各支付方式名称的字符串资源名: 0 JoinCard, 1 亞太, 2 遠傳, 3 全家, 4 支付寶
	 */
	public static String[] payMentName = {
			"LUNQIPAYMENT_PAYMENTNAME_JOINCARD",
			"LUNQIPAYMENT_PAYMENTNAME_YATAI",
			"LUNQIPAYMENT_PAYMENTNAME_YUANCHUAN",
			"LUNQIPAYMENT_PAYMENTNAME_QUANJIA",
			"LUNQIPAYMENT_PAYMENTNAME_ALIPAY"};
}
