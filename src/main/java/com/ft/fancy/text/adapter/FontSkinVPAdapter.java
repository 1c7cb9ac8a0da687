/*
 * Serves a fixed list of prebuilt pages to a ViewPager: one page with skin thumbnails and feedback
 * entries, and three pages with 18 font cells numbered 0 to 17. Pages are told apart only by their
 * tag string. The constructor finds each page's child views and paints them with the current skin;
 * instantiateItem later wires those views to this adapter's click handler. Each click logs an
 * analytics event, posts a message whose what value identifies the choice to the supplied Handler,
 * and repaints the highlight. The skin is kept in currentIFTSkin and the selected font in
 * fontSelectHolder, and every repaint reads both.
 */
package com.ft.fancy.text.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ft.fancy.text.api.IFTSkin;
import com.ft.fancy.text.api.IFontSelectionHolder;
import com.ft.fancy.text.application.FancyTextsApplication;
import com.ft.fancy.text.fb.messager.R;
import com.ft.fancy.text.utils.CommonUtils;
import com.ft.fancy.text.utils.DataUtils;
import com.ft.fancy.text.utils.FancyTextConstants;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;

/**
 * Custom Adapter for {@link android.support.v4.view.ViewPager}
 *
 */
public class FontSkinVPAdapter extends PagerAdapter implements View.OnClickListener {

    /**
     * The pages in pager order, stored as passed in rather than copied, so position n always maps
     * to pageViews.get(n) in both instantiateItem and destroyItem.
     */
    private ArrayList<View> pageViews;
    /**
     * Receives every selection as an empty message: font clicks send the font index 0 to 17, skin
     * clicks send an FT_SKIN_INDEX constant and feedback clicks send an FT_FEEDBACK_INDEX
     * constant, all on the same what field.
     */
    private Handler myHandler;
    /**
     * Active skin; its colors paint the font cells and the selection, and it is replaced on every
     * skin tap in applySkinOnSkinPage.
     */
    private IFTSkin currentIFTSkin;
    private Context context;
    /**
     * Holds the current and previous font index and their unselected background colors so that the
     * previous cell can be restored when a new font is picked; it is created in moveToNextFont if
     * none was passed in.
     */
    private IFontSelectionHolder fontSelectHolder;
    /**
     * Skin thumbnails; the one matching the active skin index gets the ft_skin_page_selected
     * background and the others get transparent.
     */
    private ImageView ftSkinDefault;
    private ImageView ftSkinOne;
    private ImageView ftSkinTwo;
    private ImageView ftSkinThree;
    private ImageView ftSkinFour;
    private ImageView ftSkinFive;
    private ImageView ftSkinSix;
    private ImageView ftSkinSeven;
    /**
     * Feedback entries on the skin page; clicking one only logs an event and sends its FT_FEEDBACK
     * constant to the Handler.
     */
    private TextView ftFeedbackRateTV;
    private TextView ftFeedbackMailTV;
    private TextView ftFeedbackAboutUsTV;
    /**
     * Background of the skin page, painted with the skin's first color in applySkinColorFour.
     */
    private RelativeLayout ftSkinSelectPageRL;

    /**
     * Font cells of the first font page, indices 0 to 5 in the order default, one, two, three,
     * four, five.
     */
    private TextView fontDefaultTV;
    private TextView fontOneTV;
    private TextView fontTwoTV;
    private TextView fontThreeTV;
    private TextView fontFourTV;
    private TextView fontFiveTV;
    private TextView fontSixTV;
    private TextView fontSevenTV;

    /**
     * Continues the second font page (indices 6 to 11) and starts the third page (twelve and
     * thirteen); the page that fills each field is decided by tag in the constructor, not by these
     * groups.
     */
    private TextView fontEightTV;
    private TextView fontNineTV;
    private TextView fontTenTV;
    private TextView fontElevenTV;
    private TextView fontTwelvenTV;
    private TextView fontThirteenTV;

    /**
     * Remainder of the third font page, indices 14 to 17.
     */
    private TextView fontFourteenTV;
    private TextView fontFifteenTV;
    private TextView fontSixteenTV;
    private TextView fontSeventeenTV;

    /**
     * The view lookup must run before any repaint, because the apply methods write to the fields
     * it fills; pages whose tag matches none of the four strings are still shown but get no fields
     * and no listeners.
     */
    public FontSkinVPAdapter(ArrayList<View> pageViews, Handler handler, IFTSkin currentSkin,
                             IFontSelectionHolder fontHolder, Context context) {
        this.pageViews = pageViews;
        this.myHandler = handler;
        this.currentIFTSkin = currentSkin;
        this.context = context;
        this.fontSelectHolder = fontHolder;

        // Each page is checked against the four tags in turn; a null entry is skipped, and if two
        // pages share a tag the later one's views overwrite the earlier fields.
        for (int i = 0; i < pageViews.size(); i++) {
            View view = pageViews.get(i);
            if (view != null) {
                // getTag() is tested for null first, and equals is then called on the tag, so a
                // page with no tag falls through every branch.
                if (view.getTag() != null && view.getTag().equals("fontsskintag")) {
                    ftSkinDefault = (ImageView) view.findViewById(R.id.font_skin_default);
                    ftSkinOne = (ImageView) view.findViewById(R.id.font_skin_one);
                    ftSkinTwo = (ImageView) view.findViewById(R.id.font_skin_two);
                    ftSkinThree = (ImageView) view.findViewById(R.id.font_skin_three);
                    ftSkinFour = (ImageView) view.findViewById(R.id.font_skin_four);
                    ftSkinFive = (ImageView) view.findViewById(R.id.font_skin_five);
                    ftSkinSix = (ImageView) view.findViewById(R.id.font_skin_six);
                    ftSkinSeven = (ImageView) view.findViewById(R.id.font_skin_seven);

                    ftFeedbackRateTV = (TextView) view.findViewById(R.id.font_feedback_rateus);
                    ftFeedbackMailTV = (TextView) view.findViewById(R.id.font_feedback_sendmail);
                    ftFeedbackAboutUsTV = (TextView) view.findViewById(R.id.font_feedback_aboutus);
                    ftSkinSelectPageRL = (RelativeLayout) view.findViewById(R.id.ft_setting_skin_rl);
                } else if (view.getTag() != null
                        && view.getTag().equals("fontspage1tag")) {
                    fontDefaultTV = (TextView) view.findViewById(R.id.font_default_tv);
                    fontOneTV = (TextView) view.findViewById(R.id.font_one_tv);
                    fontTwoTV = (TextView) view.findViewById(R.id.font_two_tv);
                    fontThreeTV = (TextView) view.findViewById(R.id.font_three_tv);
                    fontFourTV = (TextView) view.findViewById(R.id.font_four_tv);
                    fontFiveTV = (TextView) view.findViewById(R.id.font_five_tv);
                } else if (view.getTag() != null
                        && view.getTag().equals("fontspage2tag")) {
                    fontSixTV = (TextView) view.findViewById(R.id.font_six_tv);
                    fontSevenTV = (TextView) view.findViewById(R.id.font_seven_tv);
                    fontEightTV = (TextView) view.findViewById(R.id.font_eight_tv);
                    fontNineTV = (TextView) view.findViewById(R.id.font_nine_tv);
                    fontTenTV = (TextView) view.findViewById(R.id.font_ten_tv);
                    fontElevenTV = (TextView) view.findViewById(R.id.font_eleven_tv);
                } else if (view.getTag() != null
                        && view.getTag().equals("fontspage3tag")) {
                    fontTwelvenTV = (TextView) view.findViewById(R.id.font_twelven_tv);
                    fontThirteenTV = (TextView) view.findViewById(R.id.font_thirteen_tv);
                    fontFourteenTV = (TextView) view.findViewById(R.id.font_fourteen_tv);
                    fontFifteenTV = (TextView) view.findViewById(R.id.font_fifteen_tv);
                    fontSixteenTV = (TextView) view.findViewById(R.id.font_sixteen_tv);
                    fontSeventeenTV = (TextView) view.findViewById(R.id.font_seventeen_tv);
                }
            }
        }

        // With a null skin the cells keep their layout colors and no thumbnail is highlighted; the
        // font highlight below also needs the skin because it uses the skin's third and first
        // colors.
        if (currentSkin != null) {
            applySkinColorOne(currentSkin);
            applySkinColorFour(currentSkin);
            applySelectSKinBg(currentSkin.getIndex(), R.drawable.ft_skin_page_selected);
        }
        // Paints the stored font index with the selected look; when the holder reports index 0
        // with skin color three equal to 0, applySelectFontBg skips the call.
        if(fontHolder != null && currentSkin != null) {
            applySelectFontBg(fontHolder.getCurrentFontIndex(),currentSkin.getColorThree(),currentSkin.getColorOne());
        }
    }

    @Override
    public int getCount() {
        // The page count is read live from the shared list, so changes the caller makes to that
        // list are seen on the next call.
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page View itself as the key object, so identity comparison
        // is enough to match a view to its key.
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        // Delegates to PagerAdapter, which reports every item as unchanged, so
        // notifyDataSetChanged does not make the pager recreate its pages.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // The container is cast to ViewPager; the view removed is looked up by position in the
        // same list instantiateItem added from, and is kept there for reuse.
        ViewPager pViewPager = ((ViewPager) container);
        pViewPager.removeView(pageViews.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // Listeners are set here each time a page is added rather than once in the constructor;
        // setting the same listener again has no extra effect.
        View view = pageViews.get(position);
        // Each branch assumes that the page with that tag had every listed id, because the fields
        // are used here without null checks.
        if (view.getTag() != null && view.getTag().equals("fontsskintag")) {
            ftSkinDefault.setOnClickListener(this);
            ftSkinOne.setOnClickListener(this);
            ftSkinTwo.setOnClickListener(this);
            ftSkinThree.setOnClickListener(this);
            ftSkinFour.setOnClickListener(this);
            ftSkinFive.setOnClickListener(this);
            ftSkinSix.setOnClickListener(this);
            ftSkinSeven.setOnClickListener(this);

            ftFeedbackRateTV.setOnClickListener(this);
            ftFeedbackMailTV.setOnClickListener(this);
            ftFeedbackAboutUsTV.setOnClickListener(this);
        } else if (view.getTag() != null && view.getTag().equals("fontspage1tag")) {
            fontDefaultTV.setOnClickListener(this);
            fontOneTV.setOnClickListener(this);
            fontTwoTV.setOnClickListener(this);
            fontThreeTV.setOnClickListener(this);
            fontFourTV.setOnClickListener(this);
            fontFiveTV.setOnClickListener(this);
        } else if (view.getTag() != null && view.getTag().equals("fontspage2tag")) {
            fontSixTV.setOnClickListener(this);
            fontSevenTV.setOnClickListener(this);
            fontEightTV.setOnClickListener(this);
            fontNineTV.setOnClickListener(this);
            fontTenTV.setOnClickListener(this);
            fontElevenTV.setOnClickListener(this);
        } else if (view.getTag() != null && view.getTag().equals("fontspage3tag")) {
            fontTwelvenTV.setOnClickListener(this);
            fontThirteenTV.setOnClickListener(this);
            fontFourteenTV.setOnClickListener(this);
            fontFifteenTV.setOnClickListener(this);
            fontSixteenTV.setOnClickListener(this);
            fontSeventeenTV.setOnClickListener(this);
        }

        // The same View instance is added and returned, which is what isViewFromObject compares
        // against.
        ViewPager pViewPager = ((ViewPager) container);
        pViewPager.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {

    }

    @Override
    public Parcelable saveState() {
        // No adapter state is saved across configuration changes, and restoreState above ignores
        // whatever it is given; the selection lives only in the skin and holder objects.
        return null;
    }

    @Override
    public void startUpdate(View arg0) {

    }

    @Override
    public void finishUpdate(View arg0) {

    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference, so only the exact instances found by the constructor
        // are recognised; any other clicked view falls through every branch and nothing happens.
        if(v == fontDefaultTV) {
            FancyTextsApplication.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("FT_FONT")
                    .setAction("Select")
                    .setLabel("SEL-FONT-DEFAULT")
                    .build());
            // The font index is sent before the highlight is repainted, so the receiver sees the
            // choice even if the repaint below fails.
            myHandler.sendEmptyMessage(0);
            // The color passed in is the cell's unselected background: colorOne for even indices
            // and colorFour for odd ones, matching applySkinColorOne and applySkinColorFour; for
            // example index 0 passes colorOne and index 1 passes colorFour.
            moveToNextFont(fontDefaultTV,0,currentIFTSkin.getColorOne());
        } else if(v == fontOneTV) {
            FancyTextsApplication.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("FT_FONT")
                    .setAction("Select")
                    .setLabel("SEL-FONT-ONE")
                    .build());
            myHandler.sendEmptyMessage(1);
            moveToNextFont(fontOneTV,1,currentIFTSkin.getColorFour());
        } else if(v == fontTwoTV) {
            FancyTextsApplication.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("FT_FONT")
                    .setAction("Select")
                    .setLabel("SEL-FONT-TWO")
                    .build());
            myHandler.sendEmptyMessage(2);
            moveToNextFont(fontTwoTV, 2, currentIFTSkin.getColorOne());
        } else if(v == fontThreeTV) {
            FancyTextsApplication.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("FT_FONT")
                    .setAction("Select")
                    .setLabel("SEL-FONT-THREE")
                    .build());
            myHandler.sendEmptyMessage(3);
            moveToNextFont(fontThreeTV, 3, currentIFTSkin.getColorFour());
        } else if(v == fontFourTV) {
            FancyTextsApplication.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("FT_FONT")
                    .setAction("Select")
                    .setLabel("SEL-FONT-FOUR")
                    .build());
            myHandler.sendEmptyMessage(4);
            moveToNextFont(fontFourTV, 4, currentIFTSkin.getColorOne());
        } else if(v == fontFiveTV) {
            FancyTextsApplication.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("FT_FONT")
                    .setAction("Select")
                    .setLabel("SEL-FONT-FIVE")
                    .build());
            myHandler.sendEmptyMessage(5);
            moveToNextFont(fontFiveTV, 5, currentIFTSkin.getColorFour());
        } else if(v == fontSixTV) {
            FancyTextsApplication.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("FT_FONT")
                    .setAction("Select")
                    .setLabel("SEL-FONT-SIX")
                    .build());
            myHandler.sendEmptyMessage(6);
            moveToNextFont(fontSixTV, 6, currentIFTSkin.getColorOne());
        }else if(v == fontSevenTV) {
            FancyTextsApplication.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("FT_FONT")
                    .setAction("Select")
                    .setLabel("SEL-FONT-SEVEN")
                    .build());
            myHandler.sendEmptyMessage(7);
            moveToNextFont(fontSevenTV, 7, currentIFTSkin.getColorFour());
        } else if(v == fontEightTV) {
            FancyTextsApplication.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("FT_FONT")
                    .setAction("Select")
                    .setLabel("SEL-FONT-EIGHT")
                    .build());
            myHandler.sendEmptyMessage(8);
            moveToNextFont(fontEightTV, 8, currentIFTSkin.getColorOne());
        }else if(v == fontNineTV) {
            FancyTextsApplication.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("FT_FONT")
                    .setAction("Select")
                    .setLabel("SEL-FONT-NINE")
                    .build());
            myHandler.sendEmptyMessage(9);
            moveToNextFont(fontNineTV, 9, currentIFTSkin.getColorFour());
        } else if(v == fontTenTV) {
            FancyTextsApplication.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("FT_FONT")
                    .setAction("Select")
                    .setLabel("SEL-FONT-TEN")
                    .build());
            myHandler.sendEmptyMessage(10);
            moveToNextFont(fontTenTV, 10, currentIFTSkin.getColorOne());
        }else if(v == fontElevenTV) {
            FancyTextsApplication.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("FT_FONT")
                    .setAction("Select")
                    .setLabel("SEL-FONT-ELEVEN")
                    .build());
            myHandler.sendEmptyMessage(11);
            moveToNextFont(fontElevenTV, 11, currentIFTSkin.getColorFour());
        }else if(v == fontTwelvenTV) {
            FancyTextsApplication.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("FT_FONT")
                    .setAction("Select")
                    .setLabel("SEL-FONT-TWELVEN")
                    .build());
            myHandler.sendEmptyMessage(12);
            moveToNextFont(fontTwelvenTV, 12, currentIFTSkin.getColorOne());
        } else if(v == fontThirteenTV) {
            FancyTextsApplication.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("FT_FONT")
                    .setAction("Select")
                    .setLabel("SEL-FONT-THIRTEEN")
                    .build());
            myHandler.sendEmptyMessage(13);
            moveToNextFont(fontThirteenTV, 13, currentIFTSkin.getColorFour());
        } else if(v == fontFourteenTV) {
            FancyTextsApplication.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("FT_FONT")
                    .setAction("Select")
                    .setLabel("SEL-FONT-FOURTEEN")
                    .build());
            myHandler.sendEmptyMessage(14);
            moveToNextFont(fontFourteenTV, 14, currentIFTSkin.getColorOne());
        } else if(v == fontFifteenTV) {
            FancyTextsApplication.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("FT_FONT")
                    .setAction("Select")
                    .setLabel("SEL-FONT-FIFTHEEN")
                    .build());
            myHandler.sendEmptyMessage(15);
            moveToNextFont(fontFifteenTV, 15, currentIFTSkin.getColorFour());
        } else if(v == fontSixteenTV) {
            FancyTextsApplication.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("FT_FONT")
                    .setAction("Select")
                    .setLabel("SEL-FONT-SIXTEEN")
                    .build());
            myHandler.sendEmptyMessage(16);
            moveToNextFont(fontSixteenTV, 16, currentIFTSkin.getColorOne());
        }else if(v == fontSeventeenTV) {
            FancyTextsApplication.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("FT_FONT")
                    .setAction("Select")
                    .setLabel("SEL-FONT-SEVENTEEN")
                    .build());
            myHandler.sendEmptyMessage(17);
            moveToNextFont(fontSeventeenTV, 17, currentIFTSkin.getColorFour());
        }else if(v == ftSkinDefault) {
            FancyTextsApplication.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("FT_SKIN")
                    .setAction("Select")
                    .setLabel("SEL-SKIN-DEFAULT")
                    .build());
            // Skin clicks do not message the Handler here; applySkinOnSkinPage sends the skin
            // index only after the named skin has been found.
            applySkinOnSkinPage(FancyTextConstants.FT_SKIN_INDEX_DEFAULT, "skindefault",true);
        }else if(v == ftSkinOne) {
            FancyTextsApplication.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("FT_SKIN")
                    .setAction("Select")
                    .setLabel("SEL-SKIN-ONE")
                    .build());
            applySkinOnSkinPage(FancyTextConstants.FT_SKIN_INDEX_ONE, "skinone",true);
        }else if(v == ftSkinTwo) {
            FancyTextsApplication.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("FT_SKIN")
                    .setAction("Select")
                    .setLabel("SEL-SKIN-TWO")
                    .build());
            applySkinOnSkinPage(FancyTextConstants.FT_SKIN_INDEX_TWO, "skintwo",true);
        }else if(v == ftSkinThree) {
            FancyTextsApplication.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("FT_SKIN")
                    .setAction("Select")
                    .setLabel("SEL-SKIN-THREE")
                    .build());
            applySkinOnSkinPage(FancyTextConstants.FT_SKIN_INDEX_THREE, "skinthree",true);
        }else if(v == ftSkinFour) {
            FancyTextsApplication.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("FT_SKIN")
                    .setAction("Select")
                    .setLabel("SEL-SKIN-FOUR")
                    .build());
            applySkinOnSkinPage(FancyTextConstants.FT_SKIN_INDEX_FOUR, "skinfour",true);
        }else if(v == ftSkinFive) {
            FancyTextsApplication.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("FT_SKIN")
                    .setAction("Select")
                    .setLabel("SEL-SKIN-FIVE")
                    .build());
            applySkinOnSkinPage(FancyTextConstants.FT_SKIN_INDEX_FIVE, "skinfive",true);
        }else if(v == ftSkinSix) {
            FancyTextsApplication.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("FT_SKIN")
                    .setAction("Select")
                    .setLabel("SEL-SKIN-SIX")
                    .build());
            applySkinOnSkinPage(FancyTextConstants.FT_SKIN_INDEX_SIX, "skinsix",true);
        }else if(v == ftSkinSeven) {
            FancyTextsApplication.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("FT_SKIN")
                    .setAction("Select")
                    .setLabel("SEL-SKIN-SEVEN")
                    .build());
            applySkinOnSkinPage(FancyTextConstants.FT_SKIN_INDEX_SEVEN, "skinseven",true);
        }else if(v == ftFeedbackRateTV) {
            FancyTextsApplication.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("FT_FEEDBACK")
                    .setAction("Select")
                    .setLabel("SEL-FEEDBACK-RATEUS")
                    .build());
            // Feedback clicks change no colors or selection state; the Handler alone decides what
            // to do with the constant.
            myHandler.sendEmptyMessage(FancyTextConstants.FT_FEEDBACK_INDEX_RATE);
        } else if(v == ftFeedbackMailTV) {
            FancyTextsApplication.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("FT_FEEDBACK")
                    .setAction("Select")
                    .setLabel("SEL-FEEDBACK-MAILUS")
                    .build());
            myHandler.sendEmptyMessage(FancyTextConstants.FT_FEEDBACK_INDEX_MAIL);
        }else if(v == ftFeedbackAboutUsTV) {
            FancyTextsApplication.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("FT_FEEDBACK")
                    .setAction("Select")
                    .setLabel("SEL-FEEDBACK-ABOUTUS")
                    .build());
            myHandler.sendEmptyMessage(FancyTextConstants.FT_FEEDBACK_INDEX_ABOUT);
        }
    }

    /**
     * Changes the skin in a fixed order: clear the old thumbnail highlight, look up the new skin
     * by name, optionally notify and save, then repaint stripes, thumbnail and selected font.
     */
    private void applySkinOnSkinPage(int skinNo, String skinName,boolean sendFlag) {

        // The old thumbnail is cleared first because currentIFTSkin is overwritten on the next
        // line and its index would otherwise be lost.
        if (currentIFTSkin != null) {
            applySelectSKinBg(currentIFTSkin.getIndex(), R.drawable.transparent);
        }
        // If the lookup returns null the old thumbnail stays cleared, currentIFTSkin is left null,
        // and nothing else is repainted or sent.
        currentIFTSkin = DataUtils.getFTSkinByName(skinName);
        if (currentIFTSkin != null) {
            // When the flag is set the skin index goes to the Handler and the skin name is saved
            // under the ftcurrentskinholderkey preference so it can be read back later; every call
            // shown passes true.
            if(sendFlag) {
                myHandler.sendEmptyMessage(skinNo);
                CommonUtils.saveCommonPreference("ftcurrentskinholderkey", skinName,
                        context);
            }
            // Repaints every font cell with the new skin's stripe colors, which also wipes the old
            // selected look, so the selection has to be painted again afterwards.
            applySkinColorOne(currentIFTSkin);
            applySkinColorFour(currentIFTSkin);
            applySelectSKinBg(currentIFTSkin.getIndex(), R.drawable.ft_skin_page_selected);
            if(fontSelectHolder != null) {
                // Updates the remembered unselected color of the current font to the new skin's
                // stripe color; without this, picking another font later would restore the cell
                // with the old skin's color.
                fontSelectHolder.setCurrentFontBgColor(getColorByIndex(fontSelectHolder.getCurrentFontIndex()));
                // Repaints the current font with the selected look in the new skin: color three as
                // background and color one as text.
                applySelectFontBg(fontSelectHolder.getCurrentFontIndex(),currentIFTSkin.getColorThree(),currentIFTSkin.getColorOne());
            }

        }
    }

    /**
     * Paints the even-numbered font cells (0, 2, 4 up to 16) with the skin's first color; null
     * fields are skipped by applyBackgroundOnView.
     */
    private void applySkinColorOne(IFTSkin skin) {
        if(skin != null) {
            applyBackgroundOnView(fontDefaultTV, skin.getColorOne());
            applyBackgroundOnView(fontTwoTV, skin.getColorOne());
            applyBackgroundOnView(fontFourTV, skin.getColorOne());
            applyBackgroundOnView(fontSixTV, skin.getColorOne());
            applyBackgroundOnView(fontEightTV, skin.getColorOne());
            applyBackgroundOnView(fontTenTV, skin.getColorOne());
            applyBackgroundOnView(fontTwelvenTV, skin.getColorOne());
            applyBackgroundOnView(fontFourteenTV, skin.getColorOne());
            applyBackgroundOnView(fontSixteenTV, skin.getColorOne());
        }
    }

    /**
     * Paints the odd-numbered font cells (1, 3, 5 up to 17) with the skin's fourth color, and the
     * skin page background with the first color.
     */
    private void applySkinColorFour(IFTSkin skin) {
        if(skin != null) {
            applyBackgroundOnView(ftSkinSelectPageRL, skin.getColorOne());
            applyBackgroundOnView(fontOneTV, skin.getColorFour());
            applyBackgroundOnView(fontThreeTV, skin.getColorFour());
            applyBackgroundOnView(fontFiveTV, skin.getColorFour());
            applyBackgroundOnView(fontSevenTV, skin.getColorFour());
            applyBackgroundOnView(fontNineTV, skin.getColorFour());
            applyBackgroundOnView(fontElevenTV, skin.getColorFour());
            applyBackgroundOnView(fontThirteenTV, skin.getColorFour());
            applyBackgroundOnView(fontFifteenTV, skin.getColorFour());
            applyBackgroundOnView(fontSeventeenTV, skin.getColorFour());
        }
    }

    /**
     * The null check lets skin colors be applied before every page has been found, for example
     * when the list lacks one of the tagged pages.
     */
    private void applyBackgroundOnView(View v, int colorid) {
        if(v != null) {
            v.setBackgroundColor(colorid);
            // A layout pass is requested after the color change; setBackgroundColor alone already
            // invalidates the view for redraw.
            v.requestLayout();
        }
    }

    /**
     * Moves the selection from the stored current font to fontIndex. For example, with font 2
     * selected and font 3 tapped: font 2 is repainted with its remembered colorOne and white text,
     * then font 3 gets the skin's third color with colorOne text, and bgColor (colorFour) is
     * remembered for when font 3 is later deselected.
     */
    private void moveToNextFont(TextView selectTV, int fontIndex, int bgColor) {
        // Lazily creates a holder so that font clicks work even when none was passed to the
        // constructor; its starting index and color come from that class.
        if(fontSelectHolder == null) {
            fontSelectHolder = new IFontSelectionHolder();
        }
        // The previous index and color must be copied before the current ones are overwritten on
        // the next two lines, otherwise the old cell could not be restored.
        fontSelectHolder.setPreviousFontIndex(fontSelectHolder.getCurrentFontIndex());
        fontSelectHolder.setPreviousFontBgColor(fontSelectHolder.getCurrentFontBgColor());
        fontSelectHolder.setCurrentFontBgColor(bgColor);
        fontSelectHolder.setCurrentFontIndex(fontIndex);
        // Restores the previously selected cell with white text; if the same font is tapped twice
        // this paints it unselected and the next line paints it selected again.
        applySelectFontBg(fontSelectHolder.getPreviousFontIndex(),fontSelectHolder.getPreviousFontBgColor(),Color.WHITE);
        // Uses currentIFTSkin directly, so this step needs a non-null skin.
        if(selectTV != null) applySelectFontBg(fontSelectHolder.getCurrentFontIndex(),currentIFTSkin.getColorThree(),currentIFTSkin.getColorOne());
    }

    /**
     * Sets both background and text color of the font cell at fontIndex; indices outside 0 to 17
     * change nothing.
     */
    private void applySelectFontBg(int fontIndex, int bgColor,int txtColor) {
        // The call is skipped only when the index and the color are both 0, so a holder that has
        // never chosen a font (index 0, color 0) does not paint the default cell black; index 0
        // with any nonzero color still paints it.
        if(fontIndex != 0 || bgColor != 0) {
            switch (fontIndex) {
                case 0:
                    fontDefaultTV.setBackgroundColor(bgColor);
                    fontDefaultTV.setTextColor(txtColor);
                    break;
                case 1:
                    fontOneTV.setBackgroundColor(bgColor);
                    fontOneTV.setTextColor(txtColor);
                    break;
                case 2:
                    fontTwoTV.setBackgroundColor(bgColor);
                    fontTwoTV.setTextColor(txtColor);
                    break;
                case 3:
                    fontThreeTV.setBackgroundColor(bgColor);
                    fontThreeTV.setTextColor(txtColor);
                    break;
                case 4:
                    fontFourTV.setBackgroundColor(bgColor);
                    fontFourTV.setTextColor(txtColor);
                    break;
                case 5:
                    fontFiveTV.setBackgroundColor(bgColor);
                    fontFiveTV.setTextColor(txtColor);
                    break;
                case 6:
                    fontSixTV.setBackgroundColor(bgColor);
                    fontSixTV.setTextColor(txtColor);
                    break;
                case 7:
                    fontSevenTV.setBackgroundColor(bgColor);
                    fontSevenTV.setTextColor(txtColor);
                    break;
                case 8:
                    fontEightTV.setBackgroundColor(bgColor);
                    fontEightTV.setTextColor(txtColor);
                    break;
                case 9:
                    fontNineTV.setBackgroundColor(bgColor);
                    fontNineTV.setTextColor(txtColor);
                    break;
                case 10:
                    fontTenTV.setBackgroundColor(bgColor);
                    fontTenTV.setTextColor(txtColor);
                    break;
                case 11:
                    fontElevenTV.setBackgroundColor(bgColor);
                    fontElevenTV.setTextColor(txtColor);
                    break;
                case 12:
                    fontTwelvenTV.setBackgroundColor(bgColor);
                    fontTwelvenTV.setTextColor(txtColor);
                    break;
                case 13:
                    fontThirteenTV.setBackgroundColor(bgColor);
                    fontThirteenTV.setTextColor(txtColor);
                    break;
                case 14:
                    fontFourteenTV.setBackgroundColor(bgColor);
                    fontFourteenTV.setTextColor(txtColor);
                    break;
                case 15:
                    fontFifteenTV.setBackgroundColor(bgColor);
                    fontFifteenTV.setTextColor(txtColor);
                    break;
                case 16:
                    fontSixteenTV.setBackgroundColor(bgColor);
                    fontSixteenTV.setTextColor(txtColor);
                    break;
                case 17:
                    fontSeventeenTV.setBackgroundColor(bgColor);
                    fontSeventeenTV.setTextColor(txtColor);
                    break;

                // Out-of-range indices fall here and are ignored.
                default:
            }
        }
    }

    /**
     * Sets a drawable background on the thumbnail whose FT_SKIN_INDEX constant matches index:
     * ft_skin_page_selected to mark it and transparent to clear it; an unknown index changes
     * nothing.
     */
    private void applySelectSKinBg(int index, int resId) {
        // The case labels are the FancyTextConstants skin indices, the same values the skin
        // objects return from getIndex and that are sent to the Handler.
        switch (index) {
            case FancyTextConstants.FT_SKIN_INDEX_DEFAULT:
                ftSkinDefault.setBackgroundResource(resId);
                ftSkinDefault.requestLayout();
                break;
            case FancyTextConstants.FT_SKIN_INDEX_ONE:
                ftSkinOne.setBackgroundResource(resId);
                ftSkinOne.requestLayout();
                break;
            case FancyTextConstants.FT_SKIN_INDEX_TWO:
                ftSkinTwo.setBackgroundResource(resId);
                ftSkinTwo.requestLayout();
                break;
            case FancyTextConstants.FT_SKIN_INDEX_THREE:
                ftSkinThree.setBackgroundResource(resId);
                ftSkinThree.requestLayout();
                break;
            case FancyTextConstants.FT_SKIN_INDEX_FOUR:
                ftSkinFour.setBackgroundResource(resId);
                ftSkinFour.requestLayout();
                break;
            case FancyTextConstants.FT_SKIN_INDEX_FIVE:
                ftSkinFive.setBackgroundResource(resId);
                ftSkinFive.requestLayout();
                break;
            case FancyTextConstants.FT_SKIN_INDEX_SIX:
                ftSkinSix.setBackgroundResource(resId);
                ftSkinSix.requestLayout();
                break;
            case FancyTextConstants.FT_SKIN_INDEX_SEVEN:
                ftSkinSeven.setBackgroundResource(resId);
                ftSkinSeven.requestLayout();
                break;

            // Unknown skin indices are ignored, so an unmatched index leaves every thumbnail
            // unchanged.
            default:
        }
    }

    /**
     * Returns a font cell's unselected background in the current skin using the same even/odd
     * striping as the apply methods: even indices give colorOne and odd ones colorFour, so index 7
     * gives colorFour and index 12 gives colorOne.
     */
    private int getColorByIndex(int index) {
        // Stays 0 for indices outside 0 to 17, and applySelectFontBg then treats a later 0 index
        // with 0 color as nothing to paint.
        int colorId = 0;
        switch (index) {
            case 0:
                colorId = currentIFTSkin.getColorOne();
                break;
            case 1:
                colorId = currentIFTSkin.getColorFour();
                break;
            case 2:
                colorId = currentIFTSkin.getColorOne();
                break;
            case 3:
                colorId = currentIFTSkin.getColorFour();
                break;
            case 4:
                colorId = currentIFTSkin.getColorOne();
                break;
            case 5:
                colorId = currentIFTSkin.getColorFour();
                break;
            case 6:
                colorId = currentIFTSkin.getColorOne();
                break;
            case 7:
                colorId = currentIFTSkin.getColorFour();
                break;
            case 8:
                colorId = currentIFTSkin.getColorOne();
                break;
            case 9:
                colorId = currentIFTSkin.getColorFour();
                break;
            case 10:
                colorId = currentIFTSkin.getColorOne();
                break;
            case 11:
                colorId = currentIFTSkin.getColorFour();
                break;
            case 12:
                colorId = currentIFTSkin.getColorOne();
                break;
            case 13:
                colorId = currentIFTSkin.getColorFour();
                break;
            case 14:
                colorId = currentIFTSkin.getColorOne();
                break;
            case 15:
                colorId = currentIFTSkin.getColorFour();
                break;
            case 16:
                colorId = currentIFTSkin.getColorOne();
                break;
            case 17:
                colorId = currentIFTSkin.getColorFour();
                break;
            default:
        }
        return colorId;
    }
}
