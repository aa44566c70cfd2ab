/*
 * Shows one location's details: a header with name, address, distance and partner logo, a
 * description that collapses to three lines, an offers list, an attribute list and a single-marker
 * map, and it fades header and toolbar parts as the app bar collapses. `init()` builds the
 * toolbar, the floating partner image and the backgrounds, so it must run before `render`, which
 * reads `customLeftIcon` and `partnerImageView`. `inject()` sets `presenter` and requests the map
 * asynchronously, so it must also precede `render`. `render(state)` fills every view from
 * presenter state. `onOffsetChanged` drives the fade animations through the visibility flags.
 */
package com.talronor.clm.mobileapp.location.details

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.CLMCardItem
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMCardItemView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.LocationUtils
import com.talronor.clm.mobileapp.location.R
import com.talronor.clm.mobileapp.location.data.model.LocationRelatedItem
import com.talronor.clm.mobileapp.location.map.ClmClusterRenderer
import com.talronor.clm.mobileapp.location.map.ClmMapItem
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.main.screen_location_details.view.*
import java.util.Date
import kotlin.math.abs

class LocationDetailsScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), LocationContract.LocationDetailsScreen, OnMapReadyCallback, AppBarLayout.OnOffsetChangedListener {

    /**
     * Fraction of the app bar's total scroll range at or above which the toolbar title and left
     * icon fade in; below it they fade out.
     */
    val SCROLL_TO_SHOW_TOOLBAR = 0.7f
    /**
     * Fraction at or above which the extended header container fades out; below it the container
     * fades back in.
     */
    val SCROLL_TO_HIDE_TOP_CONTAINER = 0.5f
    val ANIMATION_DURATION = 200L

    lateinit var partnerImageView: CLMTintableImageView
    lateinit var customLeftIcon: View
    override lateinit var presenter: LocationContract.LocationDetailsPresenter
    private val imageRenderer: ImageRenderer = context.injector().with(context).instance()
    private val resourcesResolver: CLMResourcesResolver = context.injector().instance()

    private var map: GoogleMap? = null
    private lateinit var listItems: List<LocationRelatedItem>

    /**
     * Each flag records the last state animated to, so a fade starts only when the scroll fraction
     * crosses a threshold, not on every offset callback.
     */
    private var toolbarTitleVisible = false
    private var topLayoutVisible = true
    /**
     * Starts true so the first layout pass after `render` collapses a long description; the
     * read-more click toggles it afterwards.
     */
    private var expanded = true


    override fun init() {
        initToolbar()
        initBackgrounds()
    }



    override fun inject(fragment: BaseFragment) {
        super<LocationContract.LocationDetailsScreen>.inject(fragment)
        // The presenter is resolved from the injector with the pair (this screen, fragment) as its
        // factory argument.
        presenter = context.injector().with(Pair<LocationContract.LocationDetailsScreen, androidx.fragment.app.Fragment>(this, fragment)).instance()

        // Called here so the navigate button shows the permission state before the first `render`.
        handleNavigateButtonAbility()

        (fragment.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)

        locationAttributeList.setLayout(R.layout.item_location_attribute, R.layout.item_location_attribute)
        // Both lists use the same linear layout manager call with argument 0.
        locationAttributeList.changeLayoutManagerToLinear(0)
    }

    override fun onOffsetChanged(appBar: AppBarLayout, verticalOffset: Int) {
        // Example: `verticalOffset` -150 with `totalScrollRange` 300 gives 0.5, so the top
        // container hides (>= 0.5) while the toolbar title stays hidden (< 0.7).
        val scrollPercentage = abs(verticalOffset).toFloat() / appBar.totalScrollRange

        //Scroll in project 70% from top
        handleScrollOnToolbar(scrollPercentage)

        //Scroll in project 50% from top
        handleScrollOnTopLayout(scrollPercentage)

        //Shadow NEEDED after scroll all view
        if (scrollPercentage == 1.0f) {
            // The 4dp shadow appears only when the bar is fully collapsed, where the fraction is
            // exactly 1.0; any smaller fraction removes it.
            ViewCompat.setElevation(appBar, CLMResourcesResolver.convertDpToPx(4, context).toFloat())
        }else{
            ViewCompat.setElevation(appBar, 0.0f)
        }
    }

    private fun handleScrollOnTopLayout(percentage: Float) {
        if (percentage >= SCROLL_TO_HIDE_TOP_CONTAINER) {
            if (topLayoutVisible) {
                startAlphaAnimation(relativeLayoutToolbarExtend, ANIMATION_DURATION, View.GONE)
                topLayoutVisible = false
            }
        } else {
            if (!topLayoutVisible) {
                startAlphaAnimation(relativeLayoutToolbarExtend, ANIMATION_DURATION, View.VISIBLE)
                topLayoutVisible = true
            }
        }
    }

    private fun handleScrollOnToolbar(percentage: Float) {
        if (percentage < SCROLL_TO_SHOW_TOOLBAR) {
            if (toolbarTitleVisible) {
                with(locationDetailsToolbar) {
                    startAlphaAnimation(findViewById(R.id.toolbar_title), ANIMATION_DURATION, View.GONE)
                    startAlphaAnimation(findViewById(R.id.custom_icon_left), ANIMATION_DURATION, View.GONE)
                    toolbarTitleVisible = false
                }
            }
        } else {
            if (!toolbarTitleVisible) {
                with(locationDetailsToolbar) {
                    startAlphaAnimation(findViewById(R.id.toolbar_title), ANIMATION_DURATION, View.VISIBLE)
                    startAlphaAnimation(findViewById(R.id.custom_icon_left), ANIMATION_DURATION, View.VISIBLE)
                    toolbarTitleVisible = true
                }
            }
        }
    }

    /**
     * The `visibility` argument only picks the fade direction (in for VISIBLE, out otherwise) and
     * never sets the view's visibility property. `fillAfter` keeps the end alpha once the
     * animation finishes.
     */
    private fun startAlphaAnimation(v: View, duration: Long, visibility: Int) {
        val alphaAnimation = if (visibility == View.VISIBLE)
            AlphaAnimation(0f, 1f)
        else
            AlphaAnimation(1f, 0f)

        alphaAnimation.duration = duration
        alphaAnimation.fillAfter = true
        v.startAnimation(alphaAnimation)
    }

    /**
     * Scroll gestures are turned off so the map stays centred on the marker. Until this runs `map`
     * is null, and `setupMapDetails` then adds no marker.
     */
    override fun onMapReady(map: GoogleMap) {
        map.uiSettings.isScrollGesturesEnabled = false
        this.map = map
    }

    /**
     * Header, description, offers and map are updated only when `state.location` is non-null. The
     * navigate button state and the attribute list are refreshed in every case.
     */
    override fun render(state: LocationContract.LocationDetailsState) {
        state.location?.let { location ->
            setHeader(state)
            locationDetailsToolbar.setLeftCustomIcon(partnerImageView.drawable)
            customLeftIcon.visibility = View.GONE
            renderBottomList(location.partnerCode)
            locationDetailsTextDescription.text = state.location?.description
            addDescriptionTxtObserver()
            setDescriptionOnClickListener(state.location?.description)
            // The listener captures this `state`, so navigation uses the id from the most recent
            // render.
            locationDetailsButtonNavigate.setOnClickListener { presenter.toNavigate(state.location!!.id) }
            setupMapDetails(state)
        }
        handleNavigateButtonAbility()

        locationAttributeList.render(LocationUtils.renderableLocationAttributes(state.location, imageRenderer))
    }

    // Once laid out, a description longer than four lines is cut down to three
    private fun addDescriptionTxtObserver() {
        locationDetailsTextDescription.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself on its first call, so each
                    // `addDescriptionTxtObserver` call inspects the laid-out text exactly once.
                    locationDetailsTextDescription.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (expanded) {
                        expanded = false
                        if (locationDetailsTextDescription.lineCount > 4) {
                            locationDetailsTextReadMore.visibility = View.VISIBLE
                            val textView = locationDetailsTextDescription
                            // `getLineEnd(2)` is the end offset of the third line. Example: if it
                            // is 120, the characters at 116..118 become "..." and the character at
                            // 119 is kept.
                            val lineEndIndex = textView.layout.getLineEnd(2 )
                            textView.text = textView.text.replaceRange(lineEndIndex - 4, lineEndIndex - 1, "...")

                            // The zero-duration animator sets `maxLines` to 3 immediately through
                            // the view's setter.
                            val collapseAnim = ObjectAnimator.ofInt(textView, "maxLines", 3)
                            collapseAnim.duration = 0
                            collapseAnim.start()
                        }
                    }
                }
            })
    }

    /**
     * Expanding restores the full `desc` because collapsing overwrote the text with the "..."
     * version. Collapsing repeats the same three-line truncation as the layout observer, and both
     * directions animate `maxLines` over 150 ms and swap the label text.
     */
    private fun setDescriptionOnClickListener(desc: String?) {
        findViewById<CLMLabel>(R.id.locationDetailsTextReadMore).setOnClickListener {
            if (!expanded) {
                expanded = true
                val textView = findViewById<CLMLabel>(R.id.locationDetailsTextDescription)
                textView.text = desc
                val collapseAnim = ObjectAnimator.ofInt(textView, "maxLines",textView.lineCount)
                collapseAnim.duration = 150
                collapseAnim.start()

                locationDetailsTextReadMore.text =
                    context.getString(R.string.labels_cma_location_action_readLess)
            } else {
                expanded = false

                val textView = findViewById<CLMLabel>(R.id.locationDetailsTextDescription)
                val lineEndIndex = textView.layout.getLineEnd(2 )
                textView.text = textView.text.replaceRange(lineEndIndex - 4, lineEndIndex - 1, "...")

                val collapseAnim = ObjectAnimator.ofInt(textView, "maxLines", 3)
                collapseAnim.duration = 150
                collapseAnim.start()

                locationDetailsTextReadMore.text =
                    context.getString(R.string.labels_cma_location_action_readMore)
            }
        }
    }

    /**
     * Example: two offers make the count label and the list visible, with the label formatted with
     * 2. Zero offers hide both, though the list is still rendered with size 0.
     */
    private fun renderBottomList(partnerId: String) {
        locationDetailsList.setLayout(R.layout.location_offer_card_list_item)

        listItems = presenter.getOffersLocation(partnerId)

        if (listItems.isNotEmpty()) {
            offersCount.visibility = View.VISIBLE
            locationDetailsList.visibility = View.VISIBLE
        } else {
            offersCount.visibility = View.GONE
            locationDetailsList.visibility = View.GONE
        }

        locationDetailsList.changeLayoutManagerToLinear(0)
        locationDetailsList.render(object : Architecture.CLMListView.Renderable {

            // The size is fixed from `listItems` when this renderable is built.
            override val size: Int = listItems.size

            override fun bindView(view: View, position: Int) {
                val title: String = listItems[position].title
                val image: String? = listItems[position].smallImageId
                val type: String = listItems[position].type
                val endDate: Date? = listItems[position].endDate
                val offerCardItem = CLMCardItem(
                    itemName = title,
                    itemImageId = image,
                    cardType = type,
                    activeEndDate = endDate
                )
                view.findViewById<CLMCardItemView>(R.id.offerCardItem).render(offerCardItem)
            }

            override fun onItemClick(item: View, position: Int) {
                // A click opens the offer identified by its `code`.
                presenter.toDetails(listItems[position].code)
            }
        })
        findViewById<CLMLabel>(R.id.offersCount).text = context.getString(
            R.string.labels_cma_location_details_offersCount,
            listItems.size
        )
    }


    private fun setHeader(state: LocationContract.LocationDetailsState) {
        // A missing name becomes an empty toolbar title.
        locationDetailsToolbar.setTitle(state.location?.name ?: "")
        findViewById<CLMLabel>(R.id.locationDetailsTextName).text = state.location?.name
        findViewById<CLMLabel>(R.id.location_details_txt_address).text =
            StringBuilder().apply {
                // Each missing address part becomes an empty string. The post address is appended
                // right after the street without a separator, so city "A", street "B" and post
                // address "C" give "A, BC".
                append(state.location?.address?.city ?: "")
                append(", ")
                append(state.location?.address?.street ?: "")
                append(state.location?.address?.postAddress ?: "")
            }.toString()

        // When `distance` is null the distance label is left untouched.
        if (state.distance != null) {
            findViewById<CLMLabel>(R.id.location_details_txt_distance).setText(
                ClmTextUtils.getNumberFormattedString(
                    state.distance!!,
                    suffix = resources.getString(R.string.labels_cma_core_common_unit_distance),
                    acceptZeros = true
                )
            )
        }

        // The logo comes from the first partner location whose `partnerCode` matches the
        // location's. With no match, no image is rendered.
        state.partnerLocations.firstOrNull { partnerLocationsList ->
            partnerLocationsList.partnerCode == state.location?.partnerCode
        }?.let { image ->
            imageRenderer.renderRounded(partnerImageView, image.imageCode.toString())
        }
    }

    private fun setupMapDetails(state: LocationContract.LocationDetailsState) {
        val lng: LatLng

        val existsCoordinates = LocationUtils.isHaveCoordinates(state.location?.address?.latitude,
            state.location?.address?.longitude)

        // Without coordinates the marker falls back to latitude and longitude 0.0.
        if (existsCoordinates)
            lng = LatLng(
                state.location!!.address!!.latitude!!.toDouble(),
                state.location!!.address!!.longitude!!.toDouble()
            )
        else
            lng = LatLng(0.0, 0.0)

        state.location?.let { locationDetails ->
            ClmMapItem(locationDetails).apply {
                // `partnerImageId` is set only when some partner location shares the location's
                // `partnerCode`.
                if (state.partnerLocations.any { it.partnerCode == locationDetails.partnerCode }) {
                    val partner = state.partnerLocations.first {
                        it.partnerCode == locationDetails.partnerCode
                    }
                    partnerImageId = partner.imageCode
                }

                // The pair's second element is the render target for the partner image. The first
                // callback draws the marker with no drawable, and the second draws it with the
                // drawable it receives. Both centre the camera on the point at zoom 15, and both
                // do nothing while the map is not ready.
                val image = ClmClusterRenderer.create(null, context)
                imageRenderer.renderImageCustom(image.second,
                                  partnerImageId,
                                  {map?.let {
                                      addMarker(it, lng, null)
                                      val cameraUpdate = CameraUpdateFactory.newLatLngZoom(lng, 15f)
                                      it.moveCamera(cameraUpdate)
                                  } },
                    { map?.let { mapNN ->
                        addMarker(mapNN, lng, it)
                        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(lng, 15f)
                        mapNN.moveCamera(cameraUpdate)
                    }})

            }
        }
    }

    private fun initToolbar() {
        with(locationDetailsToolbar) {
            hideBackButton()
            // The first right icon closes the screen by asking the injected `Router` for the
            // previous screen.
            setOnFirstRightIconClick {
                this@LocationDetailsScreen.context.injector().instance<Architecture.Router>().previousScreen()
            }
            setFirstRightCustomIcon(this@LocationDetailsScreen.context.getDrawable(com.talronor.clm.mobileapp.core.R.drawable.close_button_3))
            // The zero-duration fade hides the title at once, matching `toolbarTitleVisible =
            // false`.
            startAlphaAnimation(findViewById(R.id.toolbar_title), 0, View.GONE)
        }

        appbar.addOnOffsetChangedListener(this)
        appbar.elevation = 0f

        locationDetailsToolbar.iconLeft?.visibility = View.VISIBLE
        // Must be assigned before `addCollapsingItem`, which uses it as the horizontal end
        // placeholder.
        customLeftIcon = locationDetailsToolbar.findViewById(R.id.custom_icon_left)
        addCollapsingItem()
    }

    private fun initBackgrounds() {
        setBackgroundColor(resourcesResolver.resolveColor(R.string.styles_color_background))
        appbar.setBackgroundColor(resourcesResolver.resolveColor(R.string.styles_color_surface))
    }

    override fun onDetachedFromWindow() {
        // Turns off the my-location layer before the view leaves the window.
        map?.isMyLocationEnabled = false
        super.onDetachedFromWindow()
    }

    private fun handleNavigateButtonAbility() {
        with(locationDetailsButtonNavigate) {
            // Without location permission the navigate button is disabled and drawn at half
            // opacity.
            if (presenter.isLocationPermissionGranted()) {
                alpha = 1.0f
                isEnabled = true
            } else {
                alpha = 0.5f
                isEnabled = false
            }
        }
    }

    private fun addMarker(map: GoogleMap, lng: LatLng, it: Drawable?) {
        val bitmap = ClmClusterRenderer.create(it, context).first

        // Clearing first means repeated renders or image callbacks leave exactly one marker on the
        // map.
        map.clear()

        map.addMarker(
            MarkerOptions()
                .position(lng)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
        )
    }

    private fun addCollapsingItem() {
        val partnerImageBehavior = LocationImageBehavior()
        partnerImageView = CLMTintableImageView(context)
        val collapsingLogoTextPlaceholder = CLMLabel(context)

        // The behavior is freshly constructed just above, so this check sees its initial start
        // values before the placeholders are assigned.
        if(partnerImageBehavior.startX == 0f && partnerImageBehavior.startY == 0f) {
            partnerImageBehavior.startPlaceholder = findViewById(R.id.location_details_img_partner_logo)
            partnerImageBehavior.endPlaceholderX = customLeftIcon
            partnerImageBehavior.endPlaceholderY = locationDetailsToolbar.findViewById(R.id.custom_icon_right)
        }

        val dimension = resources.getDimension(R.dimen.image_size_partner_location).toInt()
        // A square of the `image_size_partner_location` dimension, carrying the behavior that
        // coordinates the image inside the coordinator layout.
        val layoutParams = CoordinatorLayout.LayoutParams(dimension, dimension).also { it.behavior = partnerImageBehavior }

        partnerImageView.layoutParams = layoutParams
        collapsingLogoTextPlaceholder.layoutParams = layoutParams

        // 8dp, converted to pixels with the display density.
        partnerImageView.elevation = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics
        )
        collapsingLogoTextPlaceholder.elevation = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics)

        partnerImageView.visibility = View.VISIBLE
        locationContent.addView(partnerImageView)
    }

    companion object {
        /**
         * Navigation point keyed by this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_location_details)
    }
}
