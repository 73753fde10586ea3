/*
 * Holds one payment-method entry: its index, list position, code string and the background
 * drawable chosen for that code. update sets all four together, so drawableRes is recomputed each
 * time the code changes through it.
 */
package an1.example.testfacec;

class ItemInfo
{
	/**
	 * Matches the code exactly and case-sensitively; both Mo9 codes share one image, any unknown
	 * code falls back to bg_bg01, and a null code throws NullPointerException.
	 */
	private int drawableFor(String code)
	{
		if(code.equals("Google"))
			return R.drawable.bg_google;
		if(code.equals("Alipay_mb"))
			return R.drawable.bg_zfb;
		if(code.equals("D91pay"))
			return R.drawable.bg_bg02;
		if(code.equals("Mo9USD") || code.equals("Mo9CNY"))
			return R.drawable.bg_mo9_o;
		if(code.equals("Mol_pin"))
			return R.drawable.bg_mol_p;
		if(code.equals("Mol"))
			return R.drawable.bg_mol_o;
		if(code.equals("Lcard_mobile"))
			return R.drawable.bg_lcard;
		if(code.equals("Gash_mobile"))
			return R.drawable.bg_gash;
		if(code.equals("GashBeanfun_mobile"))
			return R.drawable.bg_bfun;
		if(code.equals("GashATM_mobile"))
			return R.drawable.bg_atm;
		if(code.equals("GashPHONE_mobile"))
			return R.drawable.bg_phone;
		if(code.equals("MycardIngame_mobile"))
			return R.drawable.bg_mycard;

		if(code.equals("m_JoinCard"))
			return R.drawable.lzpayment_joincardbtnbg;
		if(code.equals("m_MobileAPT"))
			return R.drawable.lzpayment_yataibtnbg;
		if(code.equals("m_MobileFET"))
			return R.drawable.lzpayment_yuanchuanbtnbg;
		if(code.equals("m_Fami"))
			return R.drawable.lzpayment_fmaibtnbg;
		return R.drawable.bg_bg01;
	}

	/**
	 * Reuses one ItemInfo for another entry; e.g. update(0, 2, "Mol") stores those values and
	 * picks bg_mol_o.
	 */
	void update(int index, int position, String code)
	{
		this.index = index;
		this.position = position;
		this.code = code;
		drawableRes = drawableFor(code);
	}

	int drawableRes;
	int index;
	int position;
	String code;
	final MainFaceActivity activity;

	ItemInfo(MainFaceActivity activity)
	{
		super();
		this.activity = activity;
	}
}
