/*
 * Holds one response of campaigns, books, a featured tab and many store URLs and texts, bound to
 * JSON through Jackson 1.x annotations. Keys with no declared property land in
 * additionalProperties and are written back out, and null fields are left out when serializing.
 * Beyond the accessors, lookups match campaigns and books by id only. cleanDownLoad uses those
 * lookups against the result of LVDataManager.getCampaigns to clear downloaded resources for
 * entries that result lacks. remove and removeBook move unlock state from the stored entry onto
 * the incoming one before dropping the stored entry, and getUnLockedCampaigns merges both lists
 * into one sorted list.
 */
package com.lanteren.android.webservices.data;

import android.content.Context;

import com.lanteren.android.chat.Chat;
import com.lanteren.android.helper.LVDataManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * The order only fixes the key order in serialized JSON and has no effect on parsing.
 */
@JsonPropertyOrder(
{"campaigns",
	"books",
	"featured_product_tab",
	"unavailable_campaign_calvidex_ids",
	"assets_count",
	"cart_url",
	"check_url",
	"product_list_url",
	"open_pop_up_url",
	"go_back_url",
	"click_collect_label",
	"store_locator_url",
	"share_app_url",
	"share_app_url_tiny",
	"lv_store_lang",
	"has_tealium",
	"share_product_subject",
	"share_product_text",
	"delivery_title",
	"delivery_text",
	"payment_title",
	"payment_text",
	"return_exchange_title",
	"return_exchange_text",
	"additional_information_title",
	"customer_service_title",
	"customer_service_text",
	"product_care",
	"customer_service_phone_number",
	"legal_privacy_url",
	"contact_form_url",
	"call_for_inquiry",
	"add_to_cart_url",
	"find_sku_live_data_url",
	"product_page_url",
	"confirmation_page_url",
	"chat",
	"device_exceptions",
	"unlocked_by_default"
})
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class LVCampaign implements Serializable 
{

	// Java serialization version; changing it makes previously serialized instances fail to
	// deserialize with InvalidClassException.
	private static final long serialVersionUID = 1076021789556489136L;

	// Starts empty, but setCampaigns or a JSON null can store null, after which contains, remove,
	// clean, getBooksAndCampaigns and both unlocked-list methods throw because they iterate it
	// directly.
	@JsonProperty("campaigns")
	private List<Campaign> campaigns = new ArrayList<Campaign>();	
	
	// Can become null through setBooks or a JSON null; getBooks then replaces it with a new empty
	// list.
	@JsonProperty("books")
	private List<Campaign> books = new ArrayList<Campaign>();	
	
	@JsonProperty("unavailable_campaign_calvidex_ids")
	private List<String> unavailable_campaign_calvidex_ids = new ArrayList<String>();
	
	@JsonProperty("featured_product_tab")
	private Featured_product_tab featured_product_tab;

	@JsonProperty("assets_count")
	private Integer assets_count;
	
	@JsonProperty("cart_url")
	private String cart_url;
	@JsonProperty("check_url")
	private String check_url;
	@JsonProperty("product_list_url")
	private String product_list_url;
	@JsonProperty("open_pop_up_url")
	private String open_pop_up_url;	
	@JsonProperty("go_back_url")
	private String go_back_url;
	
	@JsonProperty("store_locator_url")
	private String store_locator_url;
	@JsonProperty("share_app_url")
	private String share_app_url;
	@JsonProperty("share_app_url_tiny")
	private String share_app_url_tiny;
	@JsonProperty("lv_store_lang")
	private String lv_store_lang;
	@JsonProperty("has_tealium")
	private Boolean has_tealium;
	@JsonProperty("share_product_subject")
	private String share_product_subject;
	@JsonProperty("share_product_text")
	private String share_product_text;
	
	@JsonProperty("delivery_title")
	private String delivery_title;
	@JsonProperty("delivery_text")
	private String delivery_text;
	@JsonProperty("payment_title")
	private String payment_title;
	@JsonProperty("payment_text")
	private String payment_text;
	@JsonProperty("return_exchange_title")
	private String return_exchange_title;
	@JsonProperty("return_exchange_text")
	private String return_exchange_text;
	@JsonProperty("additional_information_title")
	private String additional_information_title;
	@JsonProperty("customer_service_title")
	private String customer_service_title;
	@JsonProperty("customer_service_text")
	private String customer_service_text;
	@JsonProperty("product_care")
	private String product_care;
	@JsonProperty("customer_service_phone_number")
	private String customer_service_phone_number;
	@JsonProperty("legal_privacy_url")
	private String legal_privacy_url;
	@JsonProperty("contact_form_url")
	private String contact_form_url;
	@JsonProperty("call_for_inquiry")
	private String call_for_inquiry;
	@JsonProperty("add_to_cart_url")
	private String add_to_cart_url;
	@JsonProperty("find_sku_live_data_url")
	private String find_sku_live_data_url;
	@JsonProperty("product_page_url")
	private String product_page_url;
	@JsonProperty("confirmation_page_url")
	private String confirmation_page_url;
	// May be nulled through setDeviceExceptions; getDevice_Exceptions then hands out a throwaway
	// empty list instead.
	@JsonProperty("device_exceptions")
	private List<String> device_exceptions = new ArrayList<String>();
	

	
	@JsonProperty("chat")
	private Chat chat;

    // Catch-all for JSON keys with no declared property, filled by setAdditionalProperties during
    // parsing; a repeated key keeps its last value.
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("click_collect_label")
    private String clickCollectLabel;
	
    // Marked as Jackson's creator, so parsing builds the object through this no-arg constructor
    // and then fills it through the annotated setters and fields.
    @JsonCreator
	public LVCampaign()
	{
		super();
	}

	/**
	 * 
	 * @return
	 * The campaigns
	 */
	@JsonProperty("campaigns")
	public List<Campaign> getCampaigns()
	{
		return campaigns;
	}

	// Ignored by Jackson, so only getCampaigns supplies the "campaigns" property.
	// Returns a new list with campaigns first and books after; adding to it changes neither field.
	// Throws if campaigns was set to null.
	@JsonIgnore
	public List<Campaign> getBooksAndCampaigns()
	{
		List<Campaign> _pool = new ArrayList<Campaign>(campaigns);
		_pool.addAll(getBooks());
		return _pool;
	}
	
	/**
	 * 
	 * @param campaigns
	 * The campaigns
	 */
	@JsonProperty("campaigns")
	public void setCampaigns(List<Campaign> campaigns)
	{
		// Stores the given list itself rather than a copy, and accepts null.
		this.campaigns = campaigns;
	}
	
	/**
	 * 
	 * @return
	 * The books
	 */
	@JsonProperty("books")
	public List<Campaign> getBooks()
	{
		// Lazily replaces a null list, so containsBook, removeBook and getBooksAndCampaigns can
		// iterate without a null check; the getter can therefore change state.
		if (books == null) {
			books = new ArrayList<Campaign>();
		}

		return books;
	}

	/**
	 * 
	 * @param books
	 * The books
	 */
	@JsonProperty("books")
	public void setBooks(List<Campaign> books)
	{
		// Stores the list as given; null is tolerated because getBooks rebuilds it on the next
		// read.
		this.books = books;
	}
	
	/**
	 * 
	 * @return
	 * The unavailable_campaign_calvidex_ids
	 */
	@JsonProperty("unavailable_campaign_calvidex_ids")
	public List<String> getUnavailable_campaign_calvidex_ids()
	{
		return unavailable_campaign_calvidex_ids;
	}

	/**
	 * 
	 * @param unavailable_campaign_calvidex_ids
	 * The unavailable_campaign_calvidex_ids
	 */
	@JsonProperty("unavailable_campaign_calvidex_ids")
	public void setUnavailable_campaign_calvidex_ids(List<String> unavailable_campaign_calvidex_ids)
	{
		this.unavailable_campaign_calvidex_ids = unavailable_campaign_calvidex_ids;
	}	
	
	@JsonProperty("featured_product_tab")
	public Featured_product_tab getFeatured_product_tab()
	{
		return featured_product_tab;
	}

	@JsonProperty("featured_product_tab")
	public void setFeatured_product_tab(Featured_product_tab featured_product_tab)
	{
		this.featured_product_tab = featured_product_tab;
	}
	
	@JsonProperty("assets_count")
	public Integer getAssets_count()
	{
		return assets_count;
	}

	@JsonProperty("assets_count")
	public void setAssets_count(Integer assets_count)
	{
		this.assets_count = assets_count;
	}
	
	@JsonProperty("cart_url")
	public String getCart_url()
	{
		return cart_url;
	}

	@JsonProperty("cart_url")
	public void setCart_url(String cart_url)
	{
		this.cart_url = cart_url;
	}

	@JsonProperty("check_url")
	public String getCheck_url()
	{
		return check_url;
	}

	@JsonProperty("check_url")
	public void setCheck_url(String check_url)
	{
		this.check_url = check_url;
	}

	@JsonProperty("product_list_url")
	public String getProduct_list_url()
	{
		return product_list_url;
	}

	@JsonProperty("product_list_url")
	public void setProduct_list_url(String product_list_url)
	{
		this.product_list_url = product_list_url;
	}

	@JsonProperty("open_pop_up_url")
	public String getOpen_pop_up_url()
	{
		return open_pop_up_url;
	}

	@JsonProperty("open_pop_up_url")
	public void setOpen_pop_up_url(String open_pop_up_url)
	{
		this.open_pop_up_url = open_pop_up_url;
	}
	
	
	@JsonProperty("go_back_url")
	public String getGo_back_url()
	{
		return go_back_url;
	}

	@JsonProperty("go_back_url")
	public void setGo_back_url(String go_back_url)
	{
		this.go_back_url = go_back_url;
	}
	
	@JsonProperty("store_locator_url")
	public String getStore_locator_url()
	{
		return store_locator_url;
	}

	@JsonProperty("store_locator_url")
	public void setStore_locator_url(String store_locator_url)
	{
		this.store_locator_url = store_locator_url;
	}
	
	@JsonProperty("share_app_url")
	public String getShare_app_url()
	{
		return share_app_url;
	}

	@JsonProperty("share_app_url")
	public void setShare_app_url(String share_app_url)
	{
		this.share_app_url = share_app_url;
	}
	
	@JsonProperty("share_app_url_tiny")
	public String getShare_app_url_tiny()
	{
		return share_app_url_tiny;
	}

	@JsonProperty("share_app_url_tiny")
	public void setShare_app_url_tiny(String share_app_url_tiny)
	{
		this.share_app_url_tiny = share_app_url_tiny;
	}
	
	@JsonProperty("lv_store_lang")
	public String getLv_store_lang()
	{
		return lv_store_lang;
	}

	@JsonProperty("lv_store_lang")
	public void setLv_store_lang(String lv_store_lang)
	{
		this.lv_store_lang = lv_store_lang;
	}
	
	@JsonProperty("has_tealium")
	public Boolean getHas_tealium()
	{
		return has_tealium;
	}

	@JsonProperty("has_tealium")
	public void setHas_tealium(Boolean has_tealium)
	{
		this.has_tealium = has_tealium;
	}
	
	// share product subject
	
	@JsonProperty("share_product_subject")
	public String getShare_product_subject()
	{
		return share_product_subject;
	}

	// The lowercase method name does not matter to Jackson, because the annotation binds it to
	// share_product_subject.
	@JsonProperty("share_product_subject")
	public void setshare_product_subject(String share_product_subject)
	{
		this.share_product_subject = share_product_subject;
	}
	
	// share product text
	
	@JsonProperty("share_product_text")
	public String getShare_product_text()
	{
		return share_product_text;
	}

	@JsonProperty("share_product_text")
	public void setShare_product_text(String share_product_text)
	{
		this.share_product_text = share_product_text;
	}
	
	// Delivery Title
	
	@JsonProperty("delivery_title")
	public String getDelivery_title()
	{
		return delivery_title;
	}

	@JsonProperty("delivery_title")
	public void setDelivery_title(String delivery_title)
	{
		this.delivery_title = delivery_title;
	}
	
	// Delivery Text
	
	@JsonProperty("delivery_text")
	public String getDelivery_text()
	{
		return delivery_text;
	}

	@JsonProperty("delivery_text")
	public void setDelivery_text(String delivery_text)
	{
		this.delivery_text = delivery_text;
	}	
	
	// Payment Title
	
	@JsonProperty("payment_title")
	public String getPayment_title()
	{
		return payment_title;
	}

	@JsonProperty("payment_title")
	public void setPayment_title(String payment_title)
	{
		this.payment_title = payment_title;
	}
	
	// Payment Text
	
	@JsonProperty("payment_text")
	public String getPayment_text()
	{
		return payment_text;
	}

	@JsonProperty("payment_text")
	public void setPayment_text(String payment_text)
	{
		this.payment_text = payment_text;
	}	
	
	// Return EXCHANGE Title
	
	@JsonProperty("return_exchange_title")
	public String getReturn_exchange_title()
	{
		return return_exchange_title;
	}

	@JsonProperty("return_exchange_title")
	public void setReturn_exchange_title(String return_exchange_title)
	{
		this.return_exchange_title = return_exchange_title;
	}
	
	// Return EXCHANGE Text
	
	@JsonProperty("return_exchange_text")
	public String getReturn_exchange_text()
	{
		return return_exchange_text;
	}

	@JsonProperty("return_exchange_text")
	public void setReturn_exchange_text(String return_exchange_text)
	{
		this.return_exchange_text = return_exchange_text;
	}	
	
	// Additional information Title
	
	@JsonProperty("additional_information_title")
	public String getAdditional_information_title()
	{
		return additional_information_title;
	}

	@JsonProperty("additional_information_title")
	public void setAdditional_information_title(String additional_information_title)
	{
		this.additional_information_title = additional_information_title;
	}
	
	// Customer Service Title
	
	@JsonProperty("customer_service_title")
	public String getCustomer_service_title()
	{
		return customer_service_title;
	}

	@JsonProperty("customer_service_title")
	public void setCustomer_service_title(String customer_service_title)
	{
		this.customer_service_title = customer_service_title;
	}	
	
	// Customer Service Text
	
	@JsonProperty("customer_service_text")
	public String getCustomer_service_text()
	{
		return customer_service_text;
	}

	@JsonProperty("customer_service_text")
	public void setCustomer_service_text(String customer_service_text)
	{
		this.customer_service_text = customer_service_text;
	}		
	
	// Product Care
	
	@JsonProperty("product_care")
	public String getProduct_care()
	{
		return product_care;
	}

	@JsonProperty("product_care")
	public void setProduct_care(String product_care)
	{
		this.product_care = product_care;
	}		
	
	// Customer Service phone number
	
	@JsonProperty("customer_service_phone_number")
	public String getCustomer_service_phone_number()
	{
		return customer_service_phone_number;
	}

	@JsonProperty("customer_service_phone_number")
	public void setCustomer_service_phone_number(String customer_service_phone_number)
	{
		this.customer_service_phone_number = customer_service_phone_number;
	}	
	
	// Legal privacy URL
	
	@JsonProperty("legal_privacy_url")
	public String getLegal_privacy_url()
	{
		return legal_privacy_url;
	}

	@JsonProperty("legal_privacy_url")
	public void setLegal_privacy_url(String legal_privacy_url)
	{
		this.legal_privacy_url = legal_privacy_url;
	}
	
	// Contact form url 
	
	@JsonProperty("contact_form_url")
	public String getContact_form_url()
	{
		return contact_form_url;
	}

	@JsonProperty("contact_form_url")
	public void setContact_form_url(String contact_form_url)
	{
		this.contact_form_url = contact_form_url;
	}	
	
	// Call for inquiry
	
	@JsonProperty("call_for_inquiry")
	public String getCall_for_inquiry()
	{
		return call_for_inquiry;
	}

	@JsonProperty("call_for_inquiry")
	public void setCall_for_inquiry(String call_for_inquiry)
	{
		this.call_for_inquiry = call_for_inquiry;
	}	
	
	// Add to cart
	
	@JsonProperty("add_to_cart_url")
	public String getAdd_to_cart_url()
	{
		return add_to_cart_url;
	}

	@JsonProperty("add_to_cart_url")
	public void setAdd_to_cart_url(String add_to_cart_url)
	{
		this.add_to_cart_url = add_to_cart_url;
	}	
	
	// device_exceptions
	
	@JsonProperty("device_exceptions")
	public List<String> getDevice_Exceptions()
	{
		// Returns a new empty list when the field is null, so items added to it are not kept;
		// otherwise the live list is returned.
		return (device_exceptions == null) ? new ArrayList<String>() : device_exceptions;
	}

	@JsonProperty("device_exceptions")
	public void setDeviceExceptions(List<String> _list)
	{
		// Accepts null; the getter guards against it.
		device_exceptions = _list;
	}		

	// Find sku live data
	
	@JsonProperty("find_sku_live_data_url")
	public String getFind_sku_live_data_url()
	{
		return find_sku_live_data_url;
	}

	@JsonProperty("find_sku_live_data_url")
	public void setFind_sku_live_data_url(String find_sku_live_data_url)
	{
		this.find_sku_live_data_url = find_sku_live_data_url;
	}		
	

	// Product page url
	
	@JsonProperty("product_page_url")
	public String getProduct_page_url()
	{
		return product_page_url;
	}

	@JsonProperty("product_page_url")
	public void setProduct_page_url(String product_page_url)
	{
		this.product_page_url = product_page_url;
	}		

	// Confirmation page url
	
	@JsonProperty("confirmation_page_url")
	public String getConfirmation_page_url()
	{
		return confirmation_page_url;
	}

	@JsonProperty("confirmation_page_url")
	public void setConfirmation_page_url(String confirmation_page_url)
	{
		this.confirmation_page_url = confirmation_page_url;
	}			
	

	// Returns the live map, and Jackson writes each entry as a top-level key when serializing, so
	// unknown keys survive a parse-and-write round trip.
	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties()
	{
		return this.additionalProperties;
	}

	@JsonAnySetter
	public void setAdditionalProperties(String name, Object value)
	{
		this.additionalProperties.put(name, value);
	}

	
	// Does nothing when the context is null.
	public void cleanDownLoad(Context context)
	{
		if (context != null) {
		
			// Compares against whatever LVDataManager.getCampaigns returns; when that is null,
			// every current campaign and book has its resources cleared.
			LVCampaign old_campaigns = LVDataManager.getCampaigns(context);
			for (Campaign campaign : getCampaigns()) {
				// An entry is kept only if the stored object has the same id in the same list; for
				// example, with current ids 3 and 5 and stored ids 3 and 4, only campaign 5 is
				// cleared.
				if (old_campaigns == null || !old_campaigns.contains(campaign)) {
					campaign.clearDownLoadResource(context);
				}
			}
			
			for (Campaign campaign : getBooks()) {
				// Books are matched only against stored books through containsBook, never against
				// stored campaigns.
				if (old_campaigns == null || !old_campaigns.containsBook(campaign)) {
					campaign.clearDownLoadResource(context);
				}
			}
			
			// The featured tab is cleared on every call with a context, with no comparison to
			// stored data.
			if (getFeatured_product_tab() != null) {
				getFeatured_product_tab().clearDownLoadResource(context);
			}
		}
	}
	
	public void saveToLocal(Context context)
	{
		// Skips saving silently when the context is null.
		if (context != null) {
			LVDataManager.saveCampaigns(context, this);
		}
	}
	
	// Matches by getId() alone, so distinct Campaign objects with the same id count as present; a
	// stored campaign with a null id makes this throw, while a null id on objet just yields false.
	public boolean contains(Campaign objet)
	{
		for (Campaign _campaign : getCampaigns()) {
			if (_campaign.getId().equals(objet.getId())) {
				return true;
			}
		}		
		return false;
	}
	
	// Same id test as contains, but over the books list only.
	public boolean containsBook(Campaign objet)
	{
		for (Campaign _book : getBooks()) {
			if (_book.getId().equals(objet.getId())) {
				return true;
			}
		}		
		return false;
	}	
	
	// Removes at most the first campaign with obj's id; obj need not be the stored instance
	// itself.
	public void remove(Campaign obj)
	{
		for (Campaign _campaign : getCampaigns()) {
			if (_campaign.getId().equals(obj.getId())) {
				
				// Copies the stored entry's unlock flag and date onto obj before dropping the
				// entry; for example, if stored id 7 is unlocked with a date and the incoming id 7
				// is locked, the incoming object afterwards reads as unlocked with that date.
				obj.setIsUnLocked(_campaign.isUnLocked());
				obj.setUnLockedDate(_campaign.getUnLockedDate());
				
				getCampaigns().remove(_campaign);
				
				// Leaving the loop right after removing is required, because continuing the
				// for-each over the modified ArrayList would throw
				// ConcurrentModificationException.
				break;
			}
		}		
	}
	
	// Mirror of remove for the books list, with the same state copy and the same need to stop
	// after the first removal.
	public void removeBook(Campaign obj)
	{
		for (Campaign _book : getBooks()) {
			if (_book.getId().equals(obj.getId())) {
				
				obj.setIsUnLocked(_book.isUnLocked());
				obj.setUnLockedDate(_book.getUnLockedDate());
				
				getBooks().remove(_book);
								
				break;
			}
		}		
	}	
	
	
	// Clears the downloaded resources of the stored campaign that has objet's id, not those of
	// objet itself; books are not searched, and no match means no effect.
	public void clean(Context context, Campaign objet)
	{
		for (Campaign _campaign : getCampaigns()) {
			if (_campaign.getId().equals(objet.getId())) {
				
				_campaign.clearDownLoadResource(context);
				
				// Only the first match is cleared.
				break;
			}
		}		
	}
	
	
	// Builds a new list, so reordering or editing the result leaves both fields intact.
	public List<Campaign> getUnLockedCampaigns() 
	{
		List<Campaign> _campaigns = new ArrayList<Campaign>();
		for (Campaign _campaign : getCampaigns()) {
			
			// Campaigns connected to a book are skipped even when unlocked, while unlocked books
			// are added below.
			if (_campaign.isUnLocked() && !_campaign.isConnectedToBook()) {
				_campaigns.add(_campaign);
			}
		}
		
		// getBooks never returns null, so this check always passes.
		if (getBooks() != null) {
			for (Campaign _book : getBooks()) {
				if (_book.isUnLocked()) {
					_campaigns.add(_book);
				}
			}
		}
		
		// A new Campaign instance serves as the Comparator, so the order comes from Campaign's
		// compare method and interleaves campaigns and books.
		Collections.sort(_campaigns, new Campaign());
		return _campaigns;
	}
	
	// Unlike getUnLockedCampaigns, this covers the campaigns list only and keeps unlocked
	// campaigns connected to a book; unlocked books contribute no ids.
	public List<Integer> getUnLockedCampaignIds() 
	{
		List<Integer> _unlocked_bycampaign = new ArrayList<Integer>();
		for (Campaign _campaign : getCampaigns()) {
			if (_campaign.isUnLocked()) {
				_unlocked_bycampaign.add(_campaign.getId());
			}
		}
				
		return _unlocked_bycampaign;
	}	
	
	public void setChat(Chat _chat)
	{
		chat = _chat;
	}
	
	public Chat getChat()
	{
		return chat;
	}
	
	public void setClickCollectLabel(String _text)
	{
		clickCollectLabel = _text;
	}
	
	public String getClickCollectLabel()
	{
		return clickCollectLabel;
	}
	
}
