/*
 * Shows MOL payment items in a sized grid and drives the payment steps through messages to its
 * WeakHandler. onCreate inflates the root layout and calls initialize, which starts PayInitThread
 * and a PayInitTask. computeLayout sizes the grid and posts message 102 to fill the title and set
 * the adapter. A tapped item's tag yields an index into itemIds that goes to startRequest, which
 * runs a PayRequestTask, while startPayment runs a PayResultTask with a result bundle. The paying
 * flag turns the back key into a warning toast.
 */
package an1.payfor_MOL_test;

import an1.checkService.ItemViewCallback;
import an1.example.testfacec.R;
import an1.loginreg_new.MessageListener;
import an1.loginreg_new.MsgTaskView;
import an1.loginreg_new.WeakHandler;
import app.jalvedex.mainface.BiliPopWindow;
import calvator.paymentStuff.totoleJob.facesizedeal;
import an1.zt.totalset.DebugLogger;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.mol.payment.MOLPayment;

public class PayForAct_MOL_PW extends Activity implements ItemViewCallback, MessageListener {
    /**
     * Created lazily by getDialog, so the popup and its callback are built once and then reused.
     */
    private BiliPopWindow dialog;
    PayItemAdapter adapter;

    /**
     * Receives this activity as its listener; codes 100 to 104 posted to it are handled by
     * onMessage.
     */
    WeakHandler handler = new WeakHandler(this);

    /**
     * Needs computeLayout to have run first, since gridColumns, cellSize and itemSize are read
     * here. It is triggered by message 103.
     */
    private void bindClicks() {
        rootView.findViewById(R.id.an1_mytitlebut).setOnClickListener(new TitleButtonListener(this));
        rootView.findViewById(R.id.lunqi_maititle_blvalue).setOnClickListener(new TitleValueListener(this));
        rootView.findViewById(R.id.lunqi_titleservice).setOnClickListener(new TitleServiceListener(this));
        View viewitem = rootView.findViewById(R.id.an1_checkservice_outroot);
        // The item outside the grid is sized with the same cellSize and itemSize as the grid
        // cells.
        layoutItem(viewitem);
        viewitem.findViewById(R.id.an1_checkservice_itemtext).setOnClickListener(
                new OutItemClickListener(this));
        GridView gview = (GridView) rootView.findViewById(R.id.an1_gridview);
        gview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Width comes from element 0 of gridColumns, the total grid width computed in
        // computeLayout.
        gview.getLayoutParams().width = gridColumns[0];
        gview.setLayoutParams(gview.getLayoutParams());
    }

    /**
     * Packs the two payment identifiers under the fixed keys referenceId and paymentId.
     */
    Bundle buildResultBundle(String refId, String payId) {
        Bundle bundle = new Bundle();
        bundle.putString("referenceId", refId);
        bundle.putString("paymentId", payId);
        return bundle;
    }

    /**
     * Starts at 1; onItemClicked sets it to 0 before each request.
     */
    int payType = 1;
    String payChannel = "Mol";

    private void initialize() {
        // The thread is started before the task, so both may run at the same time, and neither is
        // awaited here.
        MsgTaskView mtask = new PayInitTask(this, this, null);
        new PayInitThread(this).start();
        mtask.startTask();
    }

    private void layoutItem(View view) {
        View rlayout = view.findViewById(R.id.an1_checkservice_outroot);
        // cellSize and itemSize must already be set by computeLayout, or these array reads throw
        // NullPointerException.
        rlayout.getLayoutParams().width = cellSize[0];
        rlayout.getLayoutParams().height = cellSize[1];
        rlayout.setLayoutParams(rlayout.getLayoutParams());
        View itemview = view.findViewById(R.id.an1_checkservice_itemroot);
        itemview.getLayoutParams().width = itemSize[0];
        itemview.getLayoutParams().height = itemSize[1];
        itemview.setLayoutParams(itemview.getLayoutParams());
        TextView textView = (TextView) view.findViewById(R.id.an1_checkservice_itemtext);
        facesizedeal.getmykind().setTextSize(textView);
    }

    // The click tag has the form "prefix|index"
    void onItemClicked(String tag) {
        DebugLogger.getInstance().log("PayForAct_MOL_PW", "dealWithClick tag = " + tag);
        // For tag "item|2", parts[1] is "2", so itemIds[2] is requested; a tag without '|' makes
        // parts[1] throw ArrayIndexOutOfBoundsException.
        String[] parts = tag.split("\\|");
        int position = Integer.valueOf(parts[1]);
        payType = 0;
        // startRequest does not read its first argument; the item id becomes the task's data.
        startRequest(0, itemIds[position]);
    }

    /**
     * Only resultBundle is used; it is handed to the task as data before the task starts.
     */
    void startPayment(boolean landscape, Bundle resultBundle) {
        MsgTaskView mtask = new PayResultTask(this, this, null);
        mtask.onData(0, 0, 0, resultBundle);
        mtask.startTask();
    }

    /**
     * getItemData and onItemClicked read itemIds and itemPrices by the same grid position, so both
     * must hold at least as many entries as the grid shows.
     */
    String[] itemIds = null;
    String[] itemNames = null;
    String[] itemPrices = null;
    String title = null;

    private View rootView = null;

    MOLPayment molPayment = null;

    /**
     * Placed between an item id and its price in getItemData, while itemSuffix follows the price.
     */
    String itemPrefix = null;

    String itemSuffix = null;

    final void onPayResult(String result) {
    }

    // Sizes the grid, its cells and the items inside them to fit the screen
    final void computeLayout() {
        // facebyweight gets a base width of 720 with arguments 3 and 1; element 0 of the result is
        // used as the total grid width.
        gridColumns = facesizedeal.getmykind().facebyweight(720, 3, 1);
        // If gridColumns[0] is 690, cellWidth is 230; if itemSize[0] came back as 260, cellWidth
        // becomes 220, then 220 - 220 % 3 = 219, giving itemSize {219, 73}.
        int cellWidth = gridColumns[0] / 3;
        itemSize = facesizedeal.getmykind().facebyweight(
                rootView.findViewById(R.id.an1_checkservice_itemroot)
                        .getLayoutParams().width, 3, 1);
        if (cellWidth < itemSize[0]) {
            cellWidth -= 10;
            cellWidth -= cellWidth % 3;
            itemSize[0] = cellWidth;
            itemSize[1] = cellWidth / 3;
        }
        // Continuing that example, gap is 230 - 219 = 11, so cellSize becomes {230, 73 + 11} =
        // {230, 84}.
        int gap = (gridColumns[0] / 3) - itemSize[0];
        cellSize = new int[]{gridColumns[0] / 3,
                itemSize[1] + gap};
        // Posting 102 makes onMessage set the title and attach the adapter once the sizes are
        // known.
        handler.obtainMessage(102).sendToTarget();
    }
    private int[] itemSize = null;
    private int[] cellSize = null;
    private int[] gridColumns = null;
    final BiliPopWindow getDialog() {
        if (dialog == null) {
            dialog = new BiliPopWindow(this);
            dialog.setCallback(new PayWindowCallback(this));
        }
        return dialog;
    }

    final boolean checkPaying() {
        // Returns the flag unchanged; when it is true, a warning toast is also posted through code
        // 100.
        if (paying) {
            handler.obtainMessage(100, "通訊中，請勿退出").sendToTarget();
        }
        return paying;
    }

    @Override
    public View createItemView(View convertView, Message msg) {
        // convertView is ignored, so every call inflates a new item view, sized and wired the same
        // way as the item outside the grid.
        View itemview = getLayoutInflater().inflate(R.layout.an1_molpay_item, null);
        layoutItem(itemview);
        itemview.findViewById(R.id.an1_checkservice_itemtext).setOnClickListener(
                new ItemClickListener(this));
        return itemview;
    }

    @Override
    public Object getItemData(int position) {
        // With id "A1", prefix "x", price "10" and suffix "y", the text is "A1x=10y", paired with
        // a second element "0".
        String itemInfo = itemIds[position] + this.itemPrefix + "=" + itemPrices[position] + this.itemSuffix;
        return new String[]{itemInfo, "0"};
    }

    public void startRequest(int requestType, Object payInfo) {
        MsgTaskView mtask = new PayRequestTask(this, this, null);
        mtask.onData(0, 0, 0, payInfo);
        mtask.startTask();

    }

    boolean paying = false;

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 100:
                Toast.makeText(this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                break;
            // Code 101 replaces the title with the message's string object.
            case 101:
                ((TextView) rootView.findViewById(R.id.an1_mypayonetitle)).setText((String) msg.obj);
                break;
            // Code 102 uses the title field and adapter as they are at that moment; a null adapter
            // leaves the grid empty.
            case 102:

                ((TextView) rootView.findViewById(R.id.an1_mypayonetitle)).setText(title);
                ((GridView) rootView.findViewById(R.id.an1_gridview))
                        .setAdapter(adapter);
                break;
            case 103:
                bindClicks();
                break;
            case 104:
                // arg1 of 1 shows the loading view. Any other value hides it.
                if (msg.arg1 == 1) {
                    rootView.findViewById(R.id.lunqi_loadView_new).setVisibility(View.VISIBLE);
                    break;
                } else {
                    rootView.findViewById(R.id.lunqi_loadView_new).setVisibility(View.GONE);
                    break;
                }
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes only when no payment is in progress; otherwise checkPaying has already queued
        // the warning toast.
        if (!checkPaying())
            finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root is inflated by hand and kept in rootView so onMessage and the layout methods
        // can look up views from it.
        rootView = getLayoutInflater().inflate(R.layout.an1_payformol_root, null);
        setContentView(rootView);
        initialize();
        DebugLogger.getInstance().log("onCreate", "PayForAct_MOL_PW");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
