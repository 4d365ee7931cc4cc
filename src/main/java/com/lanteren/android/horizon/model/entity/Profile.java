/*
 * Represents a user account as one database row. Its string constants are both the column names
 * read from the cursor and the keys written by getAsContentValues, so the constructor and that
 * method must stay in step column by column. Linked cards and addresses are stored as ids and
 * turned back into objects through the DaoFactory when a row is read. Flags are stored as 0 or 1,
 * and the five consents as 1, 0 or -1, with -1 read back as null and reported as Decision.NONE. A
 * few getters build display text from Android resources or store settings.
 */
package com.lanteren.android.horizon.model.entity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lanteren.android.R;
import com.lanteren.android.helper.DataManager;
import com.lanteren.android.mylv.KisaTerm;

import unnamed.DaoFactory;

public class Profile {

    /**
     * Column name and ContentValues key for the profile id. Like every String constant here except
     * MR, MRS and MS, it is used both to read the cursor and to fill getAsContentValues.
     */
    public static final String ID = "id";

    public static final String LOGIN = "login";

    /**
     * These are title id values, not column names: getFormOfAddress compares titleid against them
     * to choose the greeting resource.
     */
    public static final String MR = "tMr";

    public static final String MRS = "tMrs";

    public static final String MS = "tMs";


    public static final String CONTACT_BY_MAIL = "contactByMail";

    public static final String CONTACT_BY_PHONE = "contactByPhone";

    public static final String CONTACT_BY_SMS = "contactBySms";

    public static final String NEWSLETTER = "newsletter";


    public static final String LAST_NAME = "lastName";

    public static final String LOCALE = "locale";


    public static final String MIDDLE_NAME = "middleName";

    public static final String EMAIL = "email";

    public static final String LAST_NAME_2 = "lastName2";

    public static final String FIRST_NAME_2 = "firstName2";

    public static final String COUNTRY_ID = "countryid";

    public static final String TITLE_ID = "titleid";

    /**
     * Consent columns hold 1, 0 or -1 as written by getAsContentValues, and the constructor turns
     * them into the nullable consent fields.
     */
    public static final String CONSENT_1 = "consent1";

    public static final String CONSENT_2 = "consent2";

    public static final String CONSENT_3 = "consent3";

    public static final String CONSENT_4 = "consent4";

    public static final String CONSENT_5 = "consent5";






    public static final String HOME_ADDRESS = "homeAddress";

    public static final String BILLING_ADDRESS = "billingAddress";

    public static final String DAYTIME_TELEPHONE_NUMBER = "daytimeTelephoneNumber";


    public static final String NEWSLETTER_ACCOUNT = "newsletterAccount";

    public static final String FIRST_NAME = "firstName";

    public static final String ORDER_PRICE_LIMIT = "orderPriceLimit";


    public static final String REGISTRATION_DATE = "registrationDate";

    public static final String EXPRESS_CHECKOUT = "expressCheckout";

    public static final String DEFAULT_CREDIT_CARD = "defaultCreditCard";

    public static final String ALLOW_PARTIAL_SHIPMENT = "allowPartialShipment";

    private String login;

    private String email;

    private String firstName;

    private String middleName;

    private String firstName2;

    private String lastName2;

    private String titleid;

    private String lastName;

    private boolean expressCheckout;

    /**
     * Resolved from the stored card id, and left null when the row has no default card.
     */
    private CreditCard defaultCreditCard;

    private String orderPriceLimit;

    private String  locale;

    private String id;

    private LVDate registrationDate;

    private boolean newsletterAccount;

    private String daytimeTelephoneNumber;

    private boolean allowPartialShipment;

    private Address homeAddress;

    /**
     * secondaryAddresses, currentAddressBook and creditCards are fetched from the DaoFactory
     * without using any value from this row.
     */
    private AddressBook secondaryAddresses;

    private Address billingAddress;

    private AddressBook currentAddressBook;

    private CreditCardHash creditCards;

    /**
     * Each consent has three states: TRUE for agreed, FALSE for disagreed and null for no
     * decision. consent1() to consent5() expose them as KisaTerm.Decision.
     */
    private Boolean consent1;

    private Boolean consent2;

    private Boolean consent3;

    private Boolean consent4;

    private Boolean consent5;

    private String countryid;

    /**
     * Contact and newsletter preferences are read with != 0 and written as 1 or 0.
     */
    private boolean contactableByMail;

    private boolean contactableByPhone;

    private boolean contactableBySms;

    private boolean suscribedInNewsletter;

    /**
     * Sets no field. getAsContentValues needs a non-null registrationDate, which this constructor
     * does not provide.
     */
    public Profile(){

    }

    /**
     * Reads the row the cursor is currently on, so the caller must position the cursor first.
     * Every column named by the constants must exist, because getColumnIndex returns -1 for a
     * missing column. Stored ids for the default card, home address and billing address are
     * resolved through daoFactory only when they are non-null; otherwise the field stays null.
     */
    public Profile(DaoFactory daoFactory, Cursor cursor) {
        this.login = cursor.getString(cursor.getColumnIndex(LOGIN));
        this.email = cursor.getString(cursor.getColumnIndex(EMAIL));
        this.firstName = cursor.getString(cursor.getColumnIndex(FIRST_NAME));
        this.middleName = cursor.getString(cursor.getColumnIndex(MIDDLE_NAME));
        this.firstName2 = cursor.getString(cursor.getColumnIndex(FIRST_NAME_2));
        this.lastName2 = cursor.getString(cursor.getColumnIndex(LAST_NAME_2));
        this.titleid = cursor.getString(cursor.getColumnIndex(TITLE_ID));

        this.lastName = cursor.getString(cursor.getColumnIndex(LAST_NAME));

        // Uses > 0, so a negative stored value counts as false, whereas the contact flags further
        // down use != 0.
        this.expressCheckout = cursor.getInt(cursor.getColumnIndex(EXPRESS_CHECKOUT)) > 0;
        String defaultCreditCardId = cursor.getString(cursor.getColumnIndex(DEFAULT_CREDIT_CARD));
        if(defaultCreditCardId != null){
            this.defaultCreditCard = daoFactory.getCreditCard(defaultCreditCardId);
        }
        this.orderPriceLimit = cursor.getString(cursor.getColumnIndex(ORDER_PRICE_LIMIT));
        this.locale = cursor.getString(cursor.getColumnIndex(LOCALE));
        this.id = cursor.getString(cursor.getColumnIndex(ID));
        // The column is read as a string and handed to LVDate, so registrationDate is set whenever
        // this constructor completes.
        this.registrationDate = new LVDate(cursor.getString(cursor.getColumnIndex(REGISTRATION_DATE)));
        this.newsletterAccount = cursor.getInt(cursor.getColumnIndex(NEWSLETTER_ACCOUNT)) > 0;

        this.daytimeTelephoneNumber = cursor.getString(cursor.getColumnIndex(DAYTIME_TELEPHONE_NUMBER));
        this.allowPartialShipment = cursor.getInt(cursor.getColumnIndex(ALLOW_PARTIAL_SHIPMENT)) > 0;
        String homeAddressId = cursor.getString(cursor.getColumnIndex(HOME_ADDRESS));
        if(homeAddressId != null){
            this.homeAddress = daoFactory.getAddress(homeAddressId);
        }
        this.secondaryAddresses = daoFactory.getSecondaryAddresses();
        String billingAddressId = cursor.getString(cursor.getColumnIndex(BILLING_ADDRESS));
        if(billingAddressId != null){
            this.billingAddress = daoFactory.getAddress(billingAddressId);
        }
        this.currentAddressBook = daoFactory.getCurrentAddressBook();
        this.creditCards = daoFactory.getCreditCards();

        // Read as plain ints so that all three states survive. For example, the -1 that
        // getAsContentValues writes for a null consent maps back to null below.
        int consent1Val = cursor.getInt(cursor.getColumnIndex(CONSENT_1));
        int consent2Val = cursor.getInt(cursor.getColumnIndex(CONSENT_2));
        int consent3Val = cursor.getInt(cursor.getColumnIndex(CONSENT_3));
        int consent4Val = cursor.getInt(cursor.getColumnIndex(CONSENT_4));
        int consent5Val = cursor.getInt(cursor.getColumnIndex(CONSENT_5));

        // 1 = agreed, 0 = disagreed, anything else = no decision
        this.consent1=(consent1Val==1 ? Boolean.TRUE : consent1Val == 0 ? Boolean.FALSE : null);
        this.consent2=(consent2Val==1 ? Boolean.TRUE : consent2Val == 0 ? Boolean.FALSE : null);
        this.consent3=(consent3Val==1 ? Boolean.TRUE : consent3Val == 0 ? Boolean.FALSE : null);
        this.consent4=(consent4Val==1 ? Boolean.TRUE : consent4Val == 0 ? Boolean.FALSE : null);
        this.consent5=(consent5Val==1 ? Boolean.TRUE : consent5Val == 0 ? Boolean.FALSE : null);

        this.countryid = cursor.getString(cursor.getColumnIndex(COUNTRY_ID));
        // Uses != 0, so any non-zero value, including a negative one, counts as true.
        this.contactableByMail = cursor.getInt(cursor.getColumnIndex(CONTACT_BY_MAIL)) != 0;
        this.contactableByPhone = cursor.getInt(cursor.getColumnIndex(CONTACT_BY_PHONE)) != 0;
        this.contactableBySms = cursor.getInt(cursor.getColumnIndex(CONTACT_BY_SMS)) != 0;
        this.suscribedInNewsletter = cursor.getInt(cursor.getColumnIndex(NEWSLETTER)) != 0;

    }

    /**
     * Maps the three-state field to a Decision: null gives NONE, TRUE gives AGREE and FALSE gives
     * DISAGREE. consent2() to consent5() apply the same rule to their own fields.
     */
    public KisaTerm.Decision consent1(){
        if (consent1==null) return KisaTerm.Decision.NONE;
        else if (consent1) return KisaTerm.Decision.AGREE;
        else return KisaTerm.Decision.DISAGREE;
    }

    public KisaTerm.Decision consent2(){
        if (consent2==null) return KisaTerm.Decision.NONE;
        else if (consent2) return KisaTerm.Decision.AGREE;
        else return KisaTerm.Decision.DISAGREE;
    }

    public KisaTerm.Decision consent3(){
        if (consent3==null) return KisaTerm.Decision.NONE;
        else if (consent3) return KisaTerm.Decision.AGREE;
        else return KisaTerm.Decision.DISAGREE;
    }

    public KisaTerm.Decision consent4(){
        if (consent4==null) return KisaTerm.Decision.NONE;
        else if (consent4) return KisaTerm.Decision.AGREE;
        else return KisaTerm.Decision.DISAGREE;
    }

    public KisaTerm.Decision consent5(){
        if (consent5==null) return KisaTerm.Decision.NONE;
        else if (consent5) return KisaTerm.Decision.AGREE;
        else return KisaTerm.Decision.DISAGREE;
    }

    /**
     * Read-only accessors for the flags set by the cursor constructor.
     */
    public boolean contactByMail(){
        return contactableByMail;
    }

    public boolean contactByPhone(){
        return contactableByPhone;
    }
    public boolean contactBySms(){
        return contactableBySms;
    }
    public boolean newsletter(){
        return suscribedInNewsletter;
    }

    /**
     * Get this {@link Profile} content values to put in database
     * @return content values
     */
    public ContentValues getAsContentValues() {
        // Mirrors the cursor constructor key by key, so values written here read back into the
        // same fields. Secondary addresses, the current address book and the credit cards are not
        // written.
        ContentValues values = new ContentValues();
        values.put(this.LOGIN, this.login);
        values.put(this.EMAIL, this.email);
        values.put(this.FIRST_NAME, this.firstName);
        values.put(this.MIDDLE_NAME, this.middleName);
        values.put(this.LAST_NAME, this.lastName);
        values.put(this.TITLE_ID, this.titleid);
        values.put(this.EXPRESS_CHECKOUT, this.expressCheckout ? 1 : 0);

        // Only the card id is stored, and the constructor turns it back into a CreditCard through
        // the DaoFactory.
        String ccId = this.defaultCreditCard != null ? this.defaultCreditCard.getId() : null;
        values.put(this.DEFAULT_CREDIT_CARD, ccId);

        values.put(this.ORDER_PRICE_LIMIT, this.orderPriceLimit);
        values.put(this.LOCALE, this.locale);
        values.put(this.ID, this.id);

        // Stores the result of LVDate.getTime(), while the constructor reads this column as a
        // string and passes it to LVDate. registrationDate must be non-null here.
        values.put(this.REGISTRATION_DATE, this.registrationDate.getTime());

        values.put(this.NEWSLETTER_ACCOUNT, this.newsletterAccount ? 1:0);
        values.put(this.DAYTIME_TELEPHONE_NUMBER, this.daytimeTelephoneNumber);

        values.put(this.ALLOW_PARTIAL_SHIPMENT, this.allowPartialShipment ? 1 : 0);

        // The home address is keyed by getItemId(), while the billing address below uses
        // getAddressBookId(). The constructor passes either stored value to
        // daoFactory.getAddress().
        String homeId = this.homeAddress != null ? this.homeAddress.getItemId() : null;
        values.put(this.HOME_ADDRESS, homeId);

        String billingId = this.billingAddress != null ? this.billingAddress.getAddressBookId() : null;
        values.put(this.BILLING_ADDRESS, billingId);

        // Encodes each consent as an int: null gives -1, TRUE gives 1 and FALSE gives 0, which
        // matches what the constructor decodes.
        int consent1 = this.consent1==null ? -1 : this.consent1 ? 1 : 0;
        int consent2 = this.consent2==null ? -1 : this.consent2 ? 1 : 0;
        int consent3 = this.consent3==null ? -1 : this.consent3 ? 1 : 0;
        int consent4 = this.consent4==null ? -1 : this.consent4 ? 1 : 0;
        int consent5 = this.consent5==null ? -1 : this.consent5 ? 1 : 0;

        values.put(this.CONSENT_1, consent1);
        values.put(this.CONSENT_2, consent2);
        values.put(this.CONSENT_3, consent3);
        values.put(this.CONSENT_4, consent4);
        values.put(this.CONSENT_5, consent5);

        values.put(this.FIRST_NAME_2, this.firstName2);
        values.put(this.LAST_NAME_2, this.lastName2);
        values.put(this.COUNTRY_ID, this.countryid);

        values.put(this.CONTACT_BY_MAIL, this.contactableByMail ? 1:0);
        values.put(this.CONTACT_BY_PHONE, this.contactableByPhone ? 1:0);
        values.put(this.CONTACT_BY_SMS, this.contactableBySms ? 1:0);
        values.put(this.NEWSLETTER, this.suscribedInNewsletter ? 1 : 0);

        return values;
    }


    public Address getBillingAddress() {
        return billingAddress;
    }
    public String getTitleId(){return titleid;}
    /**
     * Returns the stored country id when present. Otherwise it takes the second
     * underscore-separated part of the store language, so "fr_FR" gives "FR"; that setting must
     * contain an underscore.
     */
    public String getCountryCode(Context context) {

        if(countryid!=null)return countryid;

        return DataManager.getLVSync(context).getLv_store_lang().split("_")[1];
    }

    public CreditCardHash getCreditCards() {
        return creditCards;
    }

    public AddressBook getCurrentAddressBook() {
        return currentAddressBook;
    }

    public CreditCard getDefaultCreditCard() {
        return defaultCreditCard;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFirstName2(){
        return firstName2;
    }

    public String getFormOfAddress(Context context) {

        // Switching on a String throws NullPointerException when titleid is null, so a title must
        // be set, and an unknown title gives an empty string. Each resource is formatted with
        // lastName first, then firstName.
        switch (titleid){
            case MR:
                return context.getString(R.string.form_of_address_Mr, lastName, firstName);
            case MS:
                return context.getString(R.string.form_of_address_Ms, lastName, firstName);
            case MRS:
                return context.getString( R.string.form_of_address_Mrs, lastName, firstName);
            default:
                return "";
        }


    }

    public String getLastName() {
        return lastName;
    }
    public String getLastName2(){return lastName2;}

    public String getLogin() {
        return login;
    }

    public AddressBook getSecondaryAddress() {
        return secondaryAddresses;
    }

}
