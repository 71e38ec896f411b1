/*
 * Writes Market entities into an ObjectBox store through a native cursor handle. put reads each
 * nullable field, pairs it with its property id from Market_ when the value is present or with 0
 * when it is null, and sends the values to the native side in three collect calls. Those calls
 * must run in order: the first carries PUT_FLAG_FIRST and the last carries PUT_FLAG_COMPLETE. The
 * last call returns the id the store used, and put writes it back into the entity. Factory is how
 * Market_ hands this cursor type to the store for each transaction.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MarketCursor extends Cursor<Market> {
  /**
   * Shared with Market_, which reads the id through Market.getId; getId below only delegates to
   * it.
   */
  private static final Market_.MarketIdGetter ID_GETTER = Market_.__ID_GETTER;

  /**
   * Property ids are copied from Market_ once at class load, so they always match the schema
   * there, e.g. __ID_productNameEng is 15 even though productNameEng sits tenth in the property
   * list.
   */
  private static final int __ID_sid = Market_.sid.id;
  private static final int __ID_date = Market_.date.id;
  private static final int __ID_market = Market_.market.id;
  private static final int __ID_marketName = Market_.marketName.id;
  private static final int __ID_nepDate = Market_.nepDate.id;
  private static final int __ID_nepaliPara = Market_.nepaliPara.id;
  private static final int __ID_productId = Market_.productId.id;
  private static final int __ID_productName = Market_.productName.id;
  private static final int __ID_productNameEng = Market_.productNameEng.id;
  private static final int __ID_retailMax = Market_.retailMax.id;
  private static final int __ID_retailMin = Market_.retailMin.id;
  private static final int __ID_wholesaleMax = Market_.wholesaleMax.id;
  private static final int __ID_wholesaleMin = Market_.wholesaleMin.id;
  private static final int __ID_isSelected = Market_.isSelected.id;

  /**
   * Passing Market_.__INSTANCE gives the base cursor the entity's schema.
   */
  public MarketCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, Market_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(Market entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public long put(Market entity) {
    String date = entity.getDate();
    // Each null field gets property id 0, which marks its slot in the collect calls as unused
    // instead of writing a value.
    int __id1 = date != null ? __ID_date : 0;
    String marketName = entity.getMarketName();
    int __id2 = marketName != null ? __ID_marketName : 0;
    String nepDate = entity.getNepDate();
    int __id3 = nepDate != null ? __ID_nepDate : 0;
    String nepaliPara = entity.getNepaliPara();
    int __id4 = nepaliPara != null ? __ID_nepaliPara : 0;
    String productName = entity.getProductName();
    int __id5 = productName != null ? __ID_productName : 0;
    String productNameEng = entity.getProductNameEng();
    int __id6 = productNameEng != null ? __ID_productNameEng : 0;
    Integer market = entity.getMarket();
    int __id7 = market != null ? __ID_market : 0;
    Integer productId = entity.getProductId();
    int __id8 = productId != null ? __ID_productId : 0;
    Double retailMax = entity.getRetailMax();
    int __id9 = retailMax != null ? __ID_retailMax : 0;
    Double retailMin = entity.getRetailMin();
    int __id10 = retailMin != null ? __ID_retailMin : 0;
    Double wholesaleMax = entity.getWholesaleMax();
    int __id11 = wholesaleMax != null ? __ID_wholesaleMax : 0;
    Double wholesaleMin = entity.getWholesaleMin();
    int __id12 = wholesaleMin != null ? __ID_wholesaleMin : 0;

    // Opens the put with up to four strings; the entity id is 0 here because the real id goes only
    // in the final call.
    collect400000(cursor, 0, PUT_FLAG_FIRST,
            __id1, date, __id2, marketName, __id3, nepDate, __id4, nepaliPara);
    // Two more strings fill the first string slots, and the next two are left unused. sid is a
    // primitive, so it is always written; market and productId substitute 0 when null so the
    // Integer is never unboxed from null. isSelected is sent as 1 or 0, and retailMax takes the
    // last slot.
    collect313311(cursor, 0, 0,
            __id5, productName, __id6, productNameEng, 0, null, 0, null,
            __ID_sid, entity.getSid(), __id7, __id7 != 0 ? market : 0,
            __id8, __id8 != 0 ? productId : 0, __ID_isSelected, entity.isSelected() ? 1 : 0, 0, 0,
            0, 0, 0, 0, __id9, __id9 != 0 ? retailMax : 0);
    // Closes the put with PUT_FLAG_COMPLETE, passes the entity's current id and the three
    // remaining doubles, and gets back the id the store used.
    long __insertedId = collect002033(cursor, entity.getId(), PUT_FLAG_COMPLETE,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            __id10, __id10 != 0 ? retailMin : 0, __id11, __id11 != 0 ? wholesaleMax : 0, __id12, __id12 != 0 ? wholesaleMin : 0);
    // Storing the returned id on the object means a later put of the same object carries that id.
    entity.setId(__insertedId);
    return __insertedId;
  }

  /**
   * Builds a MarketCursor for a given transaction and native handle; Market_.__CURSOR_FACTORY
   * holds the single instance.
   */
  static final class Factory implements CursorFactory<Market> {
    @Override
    public Cursor<Market> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new MarketCursor(tx, cursor, boxStore);
    }
  }
}
