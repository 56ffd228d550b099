/*
 * Walks from the home screen into the category, product detail, coupon and web screens. Each test
 * begins with the home screen loaded with six products and three tabs from the local API server.
 * tapProduct() scrolls the grid to a row, taps it, opens the details screen, then denies the
 * storage permission that screen asks for through Dexter and waits for the denial toast.
 */
package in.lanvavio.app.myoffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.karumi.dexter.DexterActivity;


import in.lanvavio.app.myoffers.activity.AmzSaleActivity;
import in.lanvavio.app.myoffers.activity.AmzWebActivity;
import in.lanvavio.app.myoffers.activity.CategoryListActivity;
import in.lanvavio.app.myoffers.activity.HomeActivity;
import in.lanvavio.app.myoffers.activity.ProDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * Built afresh before each test.
     */
    private HomeActivity home;

    @Before
    public void openHome() {
        Api.start();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits until the product and tab lists have arrived from the server.
        assertTrue(Api.waitFor(() -> home.productList.size() == 6 && home.tabMenuList.size() == 3));
    }

    private static <T extends android.app.Activity> T open(Class<T> type, Intent started) {
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private ProDetailsActivity tapProduct(int position) {
        home.amzRecyclerView.scrollToPosition(position);
        // A row gets a view holder only after scrolling settles, so the test polls for it before
        // the click.
        Api.waitFor(() -> home.amzRecyclerView.findViewHolderForAdapterPosition(position) != null);
        home.amzRecyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        ProDetailsActivity details = open(ProDetailsActivity.class, shadowOf(home).getNextStartedActivity());
        // The storage permission is asked through Dexter's screen; the user denies it.
        Intent[] asked = new Intent[1];
        // The details screen starts Dexter's permission screen asynchronously, so its intent is
        // polled for.
        assertTrue(Api.waitFor(() -> (asked[0] = shadowOf(details).getNextStartedActivity()) != null));
        DexterActivity dexter = open(DexterActivity.class, asked[0]);
        dexter.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // The denial is told with a toast, which the test awaits before using the details screen.
        assertTrue(Api.waitFor(() -> "Storage permission denied".equals(ShadowToast.getTextOfLatestToast())));
        return details;
    }

    @Test
    public void tabTapOpensTheCategoryWithItsProducts() {
        // Scrolling the grid down brings up the tab row, so its second entry can be tapped.
        home.amzRecyclerView.scrollBy(0, 40);
        assertTrue(Api.waitFor(() -> home.menuRecyclerView.findViewHolderForAdapterPosition(1) != null));
        View tab = home.menuRecyclerView.findViewHolderForAdapterPosition(1).itemView;
        tab.performClick();
        CategoryListActivity category = open(CategoryListActivity.class, shadowOf(home).getNextStartedActivity());
        // A tap on a row whose place is unknown while the tabs are being refreshed does nothing.
        home.menuRecyclerView.getAdapter().notifyDataSetChanged();
        // Right after the data change the old row's adapter position is unknown, so the click
        // starts nothing.
        tab.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        // The second tab passes its code "2", its title and its banner URL to the category screen.
        assertEquals("2", category.categoryCode);
        assertEquals("Fashion Offers", category.titleView.getText().toString());
        assertEquals("https://img.offers.example/bnr/fashion.png", category.bannerUrl);
        // The category screen fetches its own products; after a connectivity drop and return it
        // fetches them again, and the count stays at three.
        assertTrue(Api.waitFor(() -> category.products.size() == 3));
        assertEquals("T-Shirt", category.products.get(0).getProName());
        assertEquals(3, category.productRecycler.getAdapter().getItemCount());
        assertTrue(Api.refetched(category, category.productAdapter));
        assertEquals(3, category.products.size());
    }

    @Test
    public void productTapOpensDetailsWithPricesAndDiscount() {
        ProDetailsActivity details = tapProduct(0);
        assertEquals("Phone Case", details.productNameText.getText().toString());
        // A selling price of 499 against an MRP of 665 saves 166, about 24.96 %, shown as "25%
        // OFF".
        assertEquals("₹ 499.00/-", details.sellingPriceText.getText().toString());
        assertEquals("₹ 665.00/-", details.mrpText.getText().toString());
        assertEquals("25% OFF", details.discountText.getText().toString());
        assertEquals(View.VISIBLE, details.discountText.getVisibility());

        // The second product has no discount, so its MRP and discount labels are hidden.
        ProDetailsActivity noDiscount = tapProduct(1);
        assertEquals(View.GONE, noDiscount.mrpText.getVisibility());
        assertEquals(View.GONE, noDiscount.discountText.getVisibility());
    }

    @Test
    public void detailsButtonsOpenTheReferralAndShareTheProduct() {
        ProDetailsActivity details = tapProduct(0);
        details.refButton.performClick();
        // The referral button opens the product's link.
        assertEquals("https://shop.offers.example/p/1", shadowOf(details).getNextStartedActivity().getDataString());
        details.shareButton.performClick();
        // Share goes through a chooser; the SEND it wraps holds the product's name and link on two
        // lines.
        Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals("Phone Case\nhttps://shop.offers.example/p/1", share.getStringExtra(Intent.EXTRA_TEXT));
        // The card's picture was stored under the product's name; the SEND carries the stored image.
        ShadowContentResolver images = shadowOf(details.getContentResolver());
        assertEquals("Phone Case", images.getInsertStatements().get(0).getContentValues().get(MediaStore.MediaColumns.DISPLAY_NAME));
        // The stream URI is the one the stored image was updated under.
        assertEquals(images.getUpdateStatements().get(0).getUri(), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void couponsAreListedWhenConnected() {
        com.google.android.material.navigation.NavigationView nav = home.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_coupons, 0);
        AmzSaleActivity coupons = open(AmzSaleActivity.class, shadowOf(home).getNextStartedActivity());
        // Coupons load from the server; refetching after a connectivity change keeps the count at
        // three.
        assertTrue(Api.waitFor(() -> coupons.gifList.size() == 3));
        assertEquals("Flat 10% Off on Mobiles", coupons.gifList.get(0).getBnrDetails());
        assertEquals(3, coupons.recyclerView.getAdapter().getItemCount());
        assertTrue(Api.refetched(coupons, coupons.adapter));
        assertEquals(3, coupons.gifList.size());
    }

    @Test
    public void webScreenShowsItsLayout() {
        // Built without an intent; only the presence of inflated content is checked.
        AmzWebActivity web = Robolectric.buildActivity(AmzWebActivity.class).setup().get();
        ViewGroup content = web.findViewById(android.R.id.content);
        assertNotNull(content.getChildAt(0));
    }
}
