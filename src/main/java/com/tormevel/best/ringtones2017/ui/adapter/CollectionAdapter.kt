/*
 * Feeds a RecyclerView of collection cards in one of three layouts picked by typeCollection: 1 for
 * local cards, 0 for default cards, and any other value, including null, for trending cards.
 * onCreateViewHolder sizes each card from widthMetric and the ratio constants, and
 * onBindViewHolder fills it, loading remote images through Glide into CollectionImageTarget or
 * MoreAppIconTarget. Taps go back to the caller through onClickCollection with the item and its
 * index. In detail mode the selected card keeps full size, and every other bound card is scaled
 * down to minScale.
 */
package com.tormevel.best.ringtones2017.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.AppUtils
import app.config.AppConfig
import app.core.AppSession
import app.util.TaggedLogger
import com.tormevel.best.ringtones2017.R
import com.tormevel.best.ringtones2017.application.MainApplication
import com.tormevel.best.ringtones2017.data.model.ObjectCollection.Collection
import com.tormevel.best.ringtones2017.databinding.ItemCollectionBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * widthMetric is the width that every card size is a fraction of; isCollectionDetail changes
 * behaviour only for typeCollection 0.
 */
class CollectionAdapter(private val typeCollection: Int? = null, private val isCollectionDetail: Boolean = false, private val widthMetric:Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the tapped collection and its index in listCollection; while null, taps do nothing.
     */
    var onClickCollection: ((Collection, Int) -> Unit)? = null
    val listCollection = mutableListOf<Collection>()
    /**
     * previousSelected only records the prior value of collectionPositionSelected; binding reads
     * collectionPositionSelected alone, and -1 matches no card.
     */
    var previousSelected = -1
    var collectionPositionSelected = -1
    private val minScale = 0.85f
    /**
     * Every holder bound as a default card is appended here so a click can shrink all of them;
     * entries are never removed, so a reused holder can appear more than once.
     */
    private var collectionHolderList = ArrayList<CollectionViewHolder>()

    companion object {
        const val widthRatioItemCollectionTrending = 0.8f
        const val widthRatioItemCollectionLocal = 0.4f
        // Evaluates to 0.35f; with widthMetric 1080 a default card is 378 wide and 383 tall.
        const val widthRatioItemCollectionDefault = (0.7 * 0.5).toFloat()
        // With widthMetric 1080 a detail card is 351 wide and 356 tall.
        const val widthRatioItemCollectionDetail = 0.325f

        // These are height over width: a local card at widthMetric 1080 is 432 wide and 556 tall,
        // a trending card 864 wide and 489 tall.
        const val  ratioWidthHeightLocal = 1.2878788f
        const val  ratioWidthHeightDefault = 1.0144928f
        const val  ratioWidthHeightTrend = 0.56666666f
    }

    private fun getWidthDefaultSize(isDetail:Boolean):Int {
        return if(isDetail){
            (widthMetric * widthRatioItemCollectionDetail).toInt()
        } else {
            (widthMetric * widthRatioItemCollectionDefault).toInt()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CollectionViewHolder
        // typeCollection: 0 = default collections, 1 = local collections, anything else = trending collections
        if(typeCollection != 0 && typeCollection != 1) {
            // Null also lands in this branch. The discover label is hidden first and shown again
            // only for the moreApp entry.
            holder.binding.tvDiscoverApps.visibility = View.GONE
            // The modulo wraps position into the list, so position 5 with 5 items reads index 0;
            // hashtags not matched below change no label here.
            when(listCollection[position%listCollection.size].hashtag) {
                "premiumringtones" -> {
                    holder.binding.tvCollectionPremium.visibility = View.VISIBLE
                    holder.binding.tvCollectionLocalTop.visibility = View.GONE
                    holder.binding.tvCollectionName.visibility = View.GONE

                    holder.binding.imgCollection.setBackgroundResource(R.drawable.premium_icon)
                }
                "topdown" -> {
                    holder.binding.tvCollectionLocalTop.visibility = View.VISIBLE
                    holder.binding.tvCollectionPremium.visibility = View.GONE

                    holder.binding.tvCollectionLocalTop.text =
                        MainApplication.getInstance().getString(R.string.title_top_down)

                    holder.binding.imgCollection.setBackgroundResource(R.drawable.top_down_icon)
                }
                "newringtone" -> {
                    holder.binding.tvCollectionLocalTop.visibility = View.VISIBLE
                    holder.binding.tvCollectionPremium.visibility = View.GONE

                    holder.binding.tvCollectionLocalTop.text =
                        MainApplication.getInstance().getString(R.string.str_new)

                    holder.binding.imgCollection.setBackgroundResource(R.drawable.new_ringtone_icon)
                }
                "ringtrend" -> {
                    holder.binding.tvCollectionLocalTop.visibility = View.VISIBLE
                    holder.binding.tvCollectionPremium.visibility = View.GONE

                    holder.binding.tvCollectionLocalTop.text =
                        MainApplication.getInstance().getString(R.string.title_trending)

                    holder.binding.imgCollection.setBackgroundResource(R.drawable.icon_trending)
                }
                "moreApp" -> {

                    holder.binding.tvCollectionLocalTop.visibility = View.GONE
                    holder.binding.tvCollectionPremium.visibility = View.GONE
                    holder.binding.tvDiscoverApps.visibility = View.VISIBLE
                    holder.binding.imgCollection.setBackgroundResource(R.drawable.button_collection_moreapp_over)

                    (AppSession.instance.appLive.value)?.let {
                        // Loads only when appLive holds a value; its images field is fetched as a
                        // bitmap and set on iconMoreApp by MoreAppIconTarget.
                        Glide.with(holder.binding.iconMoreApp.context).asBitmap().load(it.images)
                            .diskCacheStrategy(DiskCacheStrategy.DATA).into(MoreAppIconTarget(holder))
                    }
                }
            }

            holder.binding.root.setOnClickListener {
                // The index comes from the position captured at bind time; the moreApp entry opens
                // the home app instead of calling onClickCollection.
                if (listCollection[position%listCollection.size].hashtag == "moreApp") {
                    AppUtils.instance.openHomeApp()
                } else {
                    val index = position%listCollection.size
                    onClickCollection?.invoke(listCollection[index],index)
                }
            }
        } else if (typeCollection == 1) {
            holder.binding.root.setOnClickListener {
                onClickCollection?.invoke(listCollection[position], position)
            }
            // The default drawable stays as background under the loaded image; with an empty url
            // setImageCollection sets the same drawable again.
            holder.binding.imgCollection.setBackgroundResource(R.drawable.collection_default)
            setImageCollection(listCollection[position].url,holder, R.drawable.collection_default)
        }

        // A separate if rather than part of the chain above, it runs only for default cards.
        if (typeCollection == 0) {
            holder.binding.collectionItem = listCollection[position]
            setImageCollection(listCollection[position].url,holder, R.drawable.home)

            collectionHolderList.add(holder)

            // In detail mode a click shrinks every recorded holder and then restores the clicked
            // one; collectionPositionSelected is not changed here, only updateSelectedPosition
            // sets it.
            holder.binding.root.setOnClickListener {
                onClickCollection?.invoke(listCollection[position], position)
                if(isCollectionDetail) {
                    collectionHolderList.forEach {
                        it.setNewSize(minScale)
                    }
                    holder.setDefaultUI()
                }
            }

            // Rebinding reapplies the selection from collectionPositionSelected, so a recycled
            // view takes the scale of its new position.
            if (isCollectionDetail) {
                if (position == collectionPositionSelected) {
                    holder.setDefaultUI()
                } else {
                    holder.setNewSize(minScale)
                }
            }
        }
    }

    /**
     * Sizes are set once per holder, since typeCollection and widthMetric are fixed for the
     * adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCollectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = CollectionViewHolder(binding)
        val lp = holder.itemView.layoutParams
        if(typeCollection == 1) {
            lp.width = (widthMetric * widthRatioItemCollectionLocal).toInt()
            lp.height = (lp.width * ratioWidthHeightLocal).toInt()
        } else if(typeCollection == 0) {
            lp.width = getWidthDefaultSize(isCollectionDetail)
            lp.height =  (lp.width * ratioWidthHeightDefault).toInt()
        } else {
            lp.width = (widthMetric * widthRatioItemCollectionTrending).toInt()
            lp.height =  (lp.width * ratioWidthHeightTrend).toInt()
        }

        holder.itemView.layoutParams = lp
        return holder
    }

    /**
     * Accepts only the first list: once listCollection holds anything, later calls return at once.
     * previousSize is therefore always 0, so the notified range starts at 0 and spans list.size
     * items.
     */
    fun setCollectionList(list: List<Collection>) {
        if(listCollection.size>0) {
            return
        }
        val previousSize = listCollection.size
        listCollection.clear()
        listCollection.addAll(list)
        notifyItemRangeChanged(previousSize, list.size)
    }

    /**
     * Acts as a tap on the first entry tagged premiumringtones, passing its index; does nothing if
     * there is no such entry or no listener.
     */
    fun showPremiumRingtone() {
        for(i in 0 until listCollection.size ) {
            if(listCollection[i].hashtag == "premiumringtones") {
                onClickCollection?.invoke(listCollection[i],i)
                break
            }
        }
    }
    override fun getItemCount(): Int {
        return listCollection.size
    }

    /**
     * Builds the full url from the stored path with AppConfig's UrlBuilder and loads it as a
     * bitmap that CollectionImageTarget sets as the image; a null or empty path sets placeHolder
     * as the background instead.
     */
    private fun setImageCollection(image: String?, holder: CollectionViewHolder, placeHolder: Int) {
        if (!image.isNullOrEmpty()) {
            val imageURL = AppConfig.getInstance().UrlBuilder().build(image).toString()

            TaggedLogger.instance.logDebug("TAGNAME", ">>>>>>>>>>>>>>>>setImageCollection urlImage=$imageURL")
            Glide.with(holder.binding.imgCollection.context)
                .asBitmap()
                .load(imageURL)
                .diskCacheStrategy(DiskCacheStrategy.DATA).into(CollectionImageTarget(holder))

        } else {
            //Setting default image if there is no image url
            holder.binding.imgCollection.setBackgroundResource(placeHolder)
        }
    }

    /**
     * Only stores the values and notifies nothing, so cards show the new selection when next
     * bound.
     */
    fun updateSelectedPosition(position: Int) {
        previousSelected = collectionPositionSelected
        collectionPositionSelected = position
    }

    fun addMoreAppCollection(){
        // Inserts the moreApp entry at index 0 without notifying, moving every other entry's index
        // up by one.
        listCollection.add(0,Collection("","","",hashtag = "moreApp","",0))
    }
}
