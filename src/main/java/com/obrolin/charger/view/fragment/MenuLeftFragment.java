package com.obrolin.charger.view.fragment;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.maps.model.LatLng;
import com.orhanobut.hawk.Hawk;
import com.obrolin.charger.Const;
import com.obrolin.charger.R;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.db.CursorReader;
import com.obrolin.charger.db.DbService;
import com.obrolin.charger.internal.components.FragmentComponent;
import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.utils.RxBus;
import com.obrolin.charger.utils.event.MessageEvent;
import com.obrolin.charger.view.activity.MainActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Left drawer menu: shows the stored user's name, masked phone, credit balance, avatar and unread
 * inbox count, and sends each menu row to its screen through the Navigator.
 */
public class MenuLeftFragment extends BaseFragment {

    @Inject
    Navigator navigator;
    @Inject
    DbService dbService;

    @BindView(R.id.img_head)
    ImageView img_header;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_money_total)
    TextView tv_money_total;

    @BindView(R.id.layout_wallet)
    View layout_wallet;
    @BindView(R.id.layout_record)
    View layout_record;
    @BindView(R.id.layout_inbox)
    View layout_inbox;
    @BindView(R.id.layout_invite)
    View layout_invite;
    @BindView(R.id.layout_feedback)
    View layout_feedback;
    @BindView(R.id.layout_setting)
    View layout_setting;
    @BindView(R.id.layout_userguide)
    View layout_userguide;

    TextView tvInboxCount;
    private UserModel.DataBean user;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.leftmenu, container, false);
        ButterKnife.bind(this, view);

        // Every menu row reuses one item layout, so its icon and title are found inside the row
        // and filled in here.
        ImageView wallet_img = layout_wallet.findViewById(R.id.img_category_rv);
        TextView wallet_name = layout_wallet.findViewById(R.id.tv_title_rv);
        Glide.with(getActivity()).load(R.drawable.wallet).diskCacheStrategy(DiskCacheStrategy.NONE).into(wallet_img);
        wallet_name.setText(R.string.my_wallet);

        ImageView record_img = layout_record.findViewById(R.id.img_category_rv);
        TextView record_name = layout_record.findViewById(R.id.tv_title_rv);
        Glide.with(getActivity()).load(R.drawable.blog).diskCacheStrategy(DiskCacheStrategy.NONE).into(record_img);
        record_name.setText(R.string.my_record);

        ImageView invite_img = layout_invite.findViewById(R.id.img_category_rv);
        TextView invite_name = layout_invite.findViewById(R.id.tv_title_rv);
        Glide.with(getActivity()).load(R.drawable.icon_discounts).diskCacheStrategy(DiskCacheStrategy.NONE).into(invite_img);
        invite_name.setText(R.string.earn_reward);

        ImageView feedback_img = layout_feedback.findViewById(R.id.img_category_rv);
        TextView feedback_name = layout_feedback.findViewById(R.id.tv_title_rv);
        Glide.with(getActivity()).load(R.drawable.icon_feedback).diskCacheStrategy(DiskCacheStrategy.NONE).into(feedback_img);
        feedback_name.setText(R.string.feedback);

        ImageView setting_img = layout_setting.findViewById(R.id.img_category_rv);
        TextView setting_name = layout_setting.findViewById(R.id.tv_title_rv);
        Glide.with(getActivity()).load(R.drawable.setting).diskCacheStrategy(DiskCacheStrategy.NONE).into(setting_img);
        setting_name.setText(R.string.setting);

        ImageView guide_img = layout_userguide.findViewById(R.id.img_category_rv);
        TextView guide_name = layout_userguide.findViewById(R.id.tv_title_rv);
        Glide.with(getActivity()).load(R.drawable.icon_guide).diskCacheStrategy(DiskCacheStrategy.NONE).into(guide_img);
        guide_name.setText(R.string.user_guide);

        ImageView inbox_img = layout_inbox.findViewById(R.id.img_category_rv);
        TextView inbox_name = layout_inbox.findViewById(R.id.tv_title_rv);
        // Only the inbox row's count view is kept, and setInboxCount writes to it.
        this.tvInboxCount = layout_inbox.findViewById(R.id.tv_count);
        Glide.with(getActivity()).load(R.drawable.ic_notification).diskCacheStrategy(DiskCacheStrategy.NONE).into(inbox_img);
        inbox_name.setText(R.string.inbox);

        // Refresh the unread inbox badge whenever an inbox event is posted
        Observable<MessageEvent> observable = RxBus.getDefault().toObservable(MessageEvent.class);
        if (observable != null) {
            // Events are handled on the main thread because setInboxCount updates a view.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<MessageEvent>() {
                        @Override
                        public void onNext(@NonNull MessageEvent event) {
                            if (event != null) {
                                MessageEvent.TYPE type = event.getType();
                                if (type == MessageEvent.TYPE.INBOX) {
                                    setInboxCount();
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Injection runs on every resume, so navigator and dbService stay null until the first
        // onResume; the click handlers check navigator for that reason.
        FragmentComponent component = getComponent(FragmentComponent.class);
        if (component != null) {
            component.inject(this);
        }

        // Re-read on every resume, so a user changed elsewhere under "user" shows when the drawer
        // comes back; with no stored user the labels keep their old text and the badge is not
        // refreshed.
        this.user = (UserModel.DataBean) Hawk.get("user");
        if (this.user == null) {
            return;
        }

        // Falls back to the mobile number when the full name is null or empty.
        if (!TextUtils.isEmpty(user.getFullname())) {
            tv_name.setText(user.getFullname());
        } else {
            tv_name.setText(user.getMobile());
        }
        // Example: country code 60 and mobile 123456789 show as "+60 *****6789"; a number of four
        // digits or fewer shows only the asterisks.
        String mobile = user.getMobile();
        // Mask the mobile number, showing only its last four digits
        tv_phone.setText("+" + user.getCountry_code() + " " + "*****" + ((mobile != null && mobile.length() > 4) ? mobile.substring(mobile.length() - 4, mobile.length()) : ""));

        // Two decimals in the default locale, e.g. 12.5 becomes "12.50", or "12,50" where the
        // comma is the separator; with no credits the old text stays.
        if (user.getViewCredits() != null) {
            tv_money_total.setText(String.format("%.2f", user.getViewCredits().doubleValue()));
        }

        // A missing or empty avatar path falls back to the bundled header drawable.
        String portrait = Hawk.get("user_avatar");
        if (TextUtils.isEmpty(portrait)) {
            Glide.with(getActivity()).load(R.drawable.header).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_header);
        } else {
            Glide.with(getActivity()).load(portrait).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_header);
        }

        setInboxCount();
    }

    private void setInboxCount() {
        long inboxSize = loadInboxDBAllSize();
        // A count of zero or less hides the badge rather than showing "0".
        if (inboxSize <= 0) {
            tvInboxCount.setText("");
            tvInboxCount.setVisibility(View.GONE);
        } else {
            tvInboxCount.setText(String.valueOf(inboxSize));
            tvInboxCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts notifications that are both unread and unexpired; a null from the read or the column
     * becomes 0.
     */
    public long loadInboxDBAllSize() {
        Long result = dbService.getRealm().read(new Function<SQLiteDatabase, Long>() {
            @Override
            public Long apply(SQLiteDatabase sqLiteDatabase) throws Exception {
                Cursor cursor = sqLiteDatabase.rawQuery("SELECT count(*) as c FROM in_app_notification where readed = 0 and expired = 0", new String[]{});
                // count(*) always returns exactly one row, so the first row holds the result.
                cursor.moveToFirst();
                CursorReader reader = new CursorReader(cursor);
                Long count = reader.getLong("c");
                reader.close();
                return count == null ? 0 : count;
            }
        });
        return result == null ? 0 : result;
    }

    @OnClick(R.id.layout_header)
    public void toPortrait() {
        if (navigator != null) {
            navigator.toPortraitActivity(getActivity());
        }
    }

    @OnClick(R.id.layout_wallet)
    public void toWallet() {
        if (navigator != null) {
            navigator.toWalletActivity(getActivity());
        }
    }

    @OnClick(R.id.layout_record)
    public void toRecord() {
        // Order history needs the user's session, so the tap does nothing until onResume has
        // loaded a user.
        if (navigator != null && user != null) {
            navigator.toOrderActivity(getActivity(), user.getSession(), Const.IS_UNBRELLA);
        }
    }

    @OnClick(R.id.layout_feedback)
    public void toFeedback() {
        if (navigator != null) {
            navigator.toFeedBackActivity(getActivity());
        }
    }

    @OnClick(R.id.layout_setting)
    public void toSetting() {
        if (navigator != null) {
            navigator.toSettingActivity(getActivity());
        }
    }

    @OnClick(R.id.layout_merchange_list)
    public void toMerchangeList() {
        if (navigator != null) {
            // The host must be a MainActivity, or this cast throws ClassCastException.
            MainActivity activity = (MainActivity) getActivity();
            LatLng target = activity.getTarget();
            navigator.toMerchangeActivityPromote(getActivity(), target);
        }
    }

    @OnClick(R.id.layout_wepromo)
    public void toLayoutWePromo() {
        if (navigator != null) {
            navigator.toWePromoActivity(getActivity());
        }
    }

    @OnClick(R.id.layout_inbox)
    public void toLayoutInbox() {
        if (navigator != null) {
            navigator.toInboxActivity(getActivity());
        }
    }

    @OnClick(R.id.layout_userguide)
    public void toGuide() {
        if (navigator != null) {
            navigator.toGuideActivity(getActivity());
        }
    }

    @OnClick(R.id.layout_invite)
    public void toInvite() {
        if (navigator != null) {
            navigator.toInviteActivity(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Click handlers check navigator, so a tap after destroy does nothing.
        navigator = null;
    }

}
