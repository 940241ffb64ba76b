/*
 * Base LinearLayout for list cards. It keeps the hosting activity, a refer tag, the bound Card and
 * the context fields referCid, query and referWid, and subclasses bind an item of type T through
 * setCardContent. Each report method builds one event model and fills it from its arguments, the
 * card or these fields, plus the host's referSeq. It then saves the event through the DAO that
 * DaoManager returns for that event class. These methods cast getContext() to BaseActivity, so a
 * card that reports must be hosted in one.
 */
package com.belvilor.android.vertical_tfboys.ui.card;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belvilor.android.framework.store.dao.DaoManager;
import com.belvilor.android.framework.store.dao.LAbwEventDao;
import com.belvilor.android.framework.store.dao.LPlwEventDao;
import com.belvilor.android.framework.store.dao.LadEventDao;
import com.belvilor.android.framework.store.dao.LcwEventDao;
import com.belvilor.android.framework.store.dao.LdwEventDao;
import com.belvilor.android.framework.store.dao.LpwEventDao;
import com.belvilor.android.framework.store.model.Album;
import com.belvilor.android.framework.store.model.LAbwEvent;
import com.belvilor.android.framework.store.model.LPlwEvent;
import com.belvilor.android.framework.store.model.LadEvent;
import com.belvilor.android.framework.store.model.LcwEvent;
import com.belvilor.android.framework.store.model.LdwEvent;
import com.belvilor.android.framework.store.model.LpwEvent;
import com.belvilor.android.framework.store.model.PlayList;
import com.belvilor.android.framework.store.model.Topic;
import com.belvilor.android.framework.store.model.Video;
import com.belvilor.android.framework.utils.CommonUtil;
import com.belvilor.android.framework.utils.StringUtil;
import com.belvilor.android.vertical_tfboys.content.CardContent.Card;
import com.belvilor.android.vertical_tfboys.ui.BaseActivity;
import com.belvilor.android.vertical_tfboys.ui.TopicHomeActivity;
import com.belvilor.android.vertical_tfboys.ui.UserRecommendActivity;

import unnamed.OnCardClickListener;

/**
 * AbstractCard:卡片基础抽象类
 *
 */
public abstract class AbstractCard<T> extends LinearLayout{

	public Activity activity;

	public String refer;
	public Card card;

	public String referCid;
	public String query;
	public String referWid;

	public OnCardClickListener clickListener;

	public abstract void setCardContent(T t, int position, ViewGroup parent);

	public AbstractCard(Context context, String refer) {
		super(context);
		// The context must be an Activity, or this cast throws.
		activity = (Activity) context;
		this.refer = refer;
	}

	public AbstractCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (Activity) context;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public AbstractCard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public String getReferTag(){
		// Returns refer alone before a card is bound. Otherwise it joins refer and the card's ct
		// with "_", so "phome" and 5 give "phome_5".
		return card == null ? refer : (refer + "_" + card.ct);
	}

	public String getTopicCid() {
		// Stays empty unless the card is hosted in a topic home page (its topic's cid) or the
		// recommend screen (its cid, with the "2" default).
		String cid = "";
		if (getContext() instanceof TopicHomeActivity) {
			cid = ((TopicHomeActivity) getContext()).getTopic().cid;
		} else if(getContext() instanceof UserRecommendActivity){
			cid = ((UserRecommendActivity) getContext()).getRecommendCidOrDefault();
		}
		return cid;
	}

	protected void reportAdEvent(int position, String otherinfo) {
		// Skipped when there is no card or the card has no ad. The card's hash code serves as the
		// event id, and a null adid becomes "".
		if (card == null || card.ad == null) {
			return;
		}
		LadEvent event = new LadEvent(String.valueOf(card.hashCode()), StringUtil.isNull(card.ad.adid) ? "" : card.ad.adid, getReferTag(),
				((BaseActivity) getContext()).getReferSeq());
		event.position = position;
		event.otherinfo = otherinfo;
		DaoManager.getDao(LadEventDao.class).save(event);
	}

	protected void reportAdEventWithTitle(int position, String adid, String title, String type) {
		// Unlike reportAdEvent, only a card is needed, because the caller supplies the adid.
		if (card == null ) {
			return;
		}
		LadEvent event = new LadEvent(String.valueOf(card.hashCode()), adid,
				getReferTag(), ((BaseActivity) getContext()).getReferSeq());
		event.position = position;
		event.type = type;
		event.title = title;
		DaoManager.getDao(LadEventDao.class).save(event);
	}

	protected void reportCardEvent(int position, String otherinfo) {
		if (card == null) {
			return;
		}
		LcwEvent event = new LcwEvent(card.ct, card.hashCode(), getReferTag(), ((BaseActivity) getContext()).getReferSeq());
		event.position = position;
		// When the card has a topic, its cid is appended after "#", so otherinfo "x" with cid "7"
		// gives "x#7".
		if(card.topic == null){
			event.otherinfo = otherinfo;
		}else{
			event.otherinfo = otherinfo + "#" + card.topic.cid;
		}
		DaoManager.getDao(LcwEventDao.class).save(event);
	}

	protected void reportVideoEvent(Video video, String action, String referTag, int position){
		// Takes the refer tag from the caller instead of getReferTag, and expects a non-null
		// video.
		LdwEvent event = new LdwEvent(video.wid, action, video.ctag, video.hashCode(), referTag);
		event.position = position;
		event.referCid = referCid;
		event.query = query;
		event.referWid = referWid;
		event.rseq = ((BaseActivity) getContext()).getReferSeq();
		DaoManager.getDao(LdwEventDao.class).save(event);
	}

	protected void reportPlayListEvent(PlayList playList, String action, int position){
		LPlwEvent event = new LPlwEvent(playList.id,
				playList.hashCode(), action);
		event.position = position;
		event.referCid = referCid;
		event.syb = playList.update_count;
		event.query = query;
		event.referWid = referWid;
		event.ctag = playList.ctag;
		// cid is empty when the playlist has no topic. wids holds only the first video's wid, or
		// null when there are no videos.
		event.cid = (playList.getTopic()==null?"":playList.getTopic().cid);
		event.rseq = ((BaseActivity) getContext()).getReferSeq();
		event.wids = CommonUtil.isEmpty(playList.videos)?null:playList.videos.get(0).wid;
		event.hot = playList.hot ? 1 : 0;
		DaoManager.getDao(LPlwEventDao.class).save(event);
	}

	protected void reportAlbumEvent(Album album, String action, int position){
		LAbwEvent event = new LAbwEvent(album.id,
				album.hashCode(), action);
		event.isUserMake = album.isUserMake;
		event.position = position;
		event.referCid = referCid;
		event.query = query;
		event.referWid = referWid;
		event.ctag = album.ctag;
		// Album events follow the same topic and first-video rules as playlist events.
		event.cid = (album.getTopic()==null?"":album.getTopic().cid);
		event.rseq = ((BaseActivity) getContext()).getReferSeq();
		event.wids = CommonUtil.isEmpty(album.videos)?null:album.videos.get(0).wid;
		DaoManager.getDao(LAbwEventDao.class).save(event);
	}

	protected void reportTopicEvent(Topic topic, String action){
		// Topic events carry no position or refer tag, only the cid, hash, action and referSeq.
		LpwEvent event = new LpwEvent(topic.cid, topic.hashCode(), action, ((BaseActivity) getContext()).getReferSeq());
		DaoManager.getDao(LpwEventDao.class).save(event);
	}
}
