/*
 * Describes the schema of the app's local ObjectBox database and returns a store builder that
 * already carries it. builder() asks getModel() for the serialized model, then registers the
 * entity info instance for each of the 23 entities. getModel() sets the model-wide last ids and
 * calls one buildEntity method per entity. Each of those opens an entity on the shared
 * ModelBuilder, gives its id and uid and its last property id, adds every property with a name,
 * type code, id pair and flags, and then closes the entity. The model bytes and the registered
 * entity list must describe the same entities, so adding or removing one changes both methods and
 * needs its own build method.
 */
package com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa;

import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.dto.CSACategory_;
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto.CSAActivityInfo_;
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto.CSAActivity_;
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.ActivityCalender_;
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Activity_;
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.AppVersion_;
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.BusinessPlan_;
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.DiaryExpense_;
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.ExpenseHeading_;
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Farm_;
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop_;
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FertilizerCalcItem_;
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FertilizerPerPhase_;
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Market_;
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Phase_;
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Step_;
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.LiveStockActivity_;
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.LiveStockImages_;
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.LiveStockPhases_;
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.LiveStockStages_;
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.LiveStockSteps_;
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.SubscribedLivestock_;
import com.fenriria.geokrishi_farm_adbl.firebase.AppNotification_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Holds only static methods and no fields, so every call of builder() rebuilds the model bytes
 * from scratch and nothing is cached between calls.
 */
public class MyObjectBox {
    /**
     * Returns a new BoxStoreBuilder on each call. The entities registered here and the build
     * methods called in getModel cover the same 23 names, and they must stay in step when the
     * schema changes.
     */
    public static io.objectbox.BoxStoreBuilder builder() {
        // getModel() runs before any entity is registered, so the builder is constructed with the
        // full serialized schema and the entity info instances are then added against it.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Registrations run in alphabetical order of entity name, which is the same order getModel
        // uses for its build calls, so a missing or extra entity is easy to spot by comparing the
        // two lists.
        builder.entity(Activity_.__INSTANCE);
        builder.entity(ActivityCalender_.__INSTANCE);
        builder.entity(AppNotification_.__INSTANCE);
        builder.entity(AppVersion_.__INSTANCE);
        builder.entity(BusinessPlan_.__INSTANCE);
        builder.entity(CSAActivity_.__INSTANCE);
        builder.entity(CSAActivityInfo_.__INSTANCE);
        builder.entity(CSACategory_.__INSTANCE);
        builder.entity(DiaryExpense_.__INSTANCE);
        builder.entity(ExpenseHeading_.__INSTANCE);
        builder.entity(Farm_.__INSTANCE);
        builder.entity(FarmerAddedCrop_.__INSTANCE);
        builder.entity(FertilizerCalcItem_.__INSTANCE);
        builder.entity(FertilizerPerPhase_.__INSTANCE);
        builder.entity(LiveStockActivity_.__INSTANCE);
        builder.entity(LiveStockImages_.__INSTANCE);
        builder.entity(LiveStockPhases_.__INSTANCE);
        builder.entity(LiveStockStages_.__INSTANCE);
        builder.entity(LiveStockSteps_.__INSTANCE);
        builder.entity(Market_.__INSTANCE);
        builder.entity(Phase_.__INSTANCE);
        builder.entity(Step_.__INSTANCE);
        builder.entity(SubscribedLivestock_.__INSTANCE);
        // No database is opened yet. The caller adds any further options and calls build on the
        // returned builder to get a store.
        return builder;
    }

    // Property type codes: 1 bool, 5 int, 6 long, 8 double, 9 string; flags 1 = id, 2 = not null.
    private static byte[] getModel() {
        // One ModelBuilder is shared by every buildEntity method below, and each appends its
        // entity in turn. The build() call at the end serializes the whole schema into one byte
        // array.
        ModelBuilder modelBuilder = new ModelBuilder();
        // The last entity id is 26, with the same uid as CSAActivityInfo, the highest entity id
        // used below. The ids in use are 1 to 17, 19, 21, 22 and 24 to 26, so 18, 20 and 23 belong
        // to no entity here, and a new entity would take 27 and this call would move to it.
        modelBuilder.lastEntityId(26, 580944398065470595L);
        // Both the last-index and last-relation ids are zero. That matches the model below: no
        // property is declared with an index, and no relation is added to any entity.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        // Each call adds one complete entity. Every build method ends with entityDone(), which
        // closes that entity before the next call opens another on the same ModelBuilder.
        buildEntityActivity(modelBuilder);
        buildEntityActivityCalender(modelBuilder);
        buildEntityAppNotification(modelBuilder);
        buildEntityAppVersion(modelBuilder);
        buildEntityBusinessPlan(modelBuilder);
        buildEntityCSAActivity(modelBuilder);
        buildEntityCSAActivityInfo(modelBuilder);
        buildEntityCSACategory(modelBuilder);
        buildEntityDiaryExpense(modelBuilder);
        buildEntityExpenseHeading(modelBuilder);
        buildEntityFarm(modelBuilder);
        buildEntityFarmerAddedCrop(modelBuilder);
        buildEntityFertilizerCalcItem(modelBuilder);
        buildEntityFertilizerPerPhase(modelBuilder);
        buildEntityLiveStockActivity(modelBuilder);
        buildEntityLiveStockImages(modelBuilder);
        buildEntityLiveStockPhases(modelBuilder);
        buildEntityLiveStockStages(modelBuilder);
        buildEntityLiveStockSteps(modelBuilder);
        buildEntityMarket(modelBuilder);
        buildEntityPhase(modelBuilder);
        buildEntityStep(modelBuilder);
        buildEntitySubscribedLivestock(modelBuilder);
        // Serializes everything added above. builder() passes these bytes straight to the
        // BoxStoreBuilder constructor.
        return modelBuilder.build();
    }

    /**
     * Declares Activity with 26 properties whose ids run from 1 to 26 with no gaps, though they
     * are listed out of id order.
     */
    private static void buildEntityActivity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Activity");
        // The pair (4, uid) identifies Activity in the model. In every entity except
        // FertilizerCalcItem, lastPropertyId repeats the id and uid of the highest-numbered
        // property; here that is isAudioPlayedCompleted (26), so a new property would take 27.
        entityBuilder.id(4, 3359869482729556392L).lastPropertyId(26, 1342645893509721185L);
        // Entity-level flags value 1. Every entity except BusinessPlan and SubscribedLivestock
        // makes this same call.
        entityBuilder.flags(1);
        // The id property is a long (type 6) with flag 1, which makes it the entity id. It does
        // not carry the not-null bit, unlike AppNotification's obId.
        entityBuilder.property("id", 6).id(1, 4749495868890623024L).flags(1);
        entityBuilder.property("mId", 9).id(2, 4587089953640482704L);
        // Flag 2 marks a property as not null. In this model it appears only on numeric
        // properties; no string (type 9) property carries any flag.
        entityBuilder.property("activity", 5).id(3, 4790312456869632264L).flags(2);
        entityBuilder.property("farmer_cropId", 5).id(4, 6395898380585977317L).flags(2);
        entityBuilder.property("name", 9).id(5, 6116783175575645748L);
        entityBuilder.property("phase_id", 5).id(6, 490820479377575428L).flags(2);
        entityBuilder.property("phase_name", 9).id(7, 8377537041976409611L);
        // crop_name sits among the phase fields but has id 23. The id pair, not the position in
        // this list, is what names each property.
        entityBuilder.property("crop_name", 9).id(23, 3053159002810029931L);
        entityBuilder.property("order", 5).id(8, 3317083638360168378L).flags(2);
        entityBuilder.property("description", 9).id(9, 5189527569800594326L);
        entityBuilder.property("notifyMessage", 9).id(10, 7307820030852660479L);
        entityBuilder.property("fromT", 5).id(11, 6954223407802269475L).flags(2);
        entityBuilder.property("toT", 5).id(12, 8962937518028181297L).flags(2);
        entityBuilder.property("tUnit", 9).id(13, 602036151488290527L);
        entityBuilder.property("repeatInterval", 5).id(14, 5920469625961701356L).flags(2);
        entityBuilder.property("notifyBefore", 5).id(15, 7078293272874274514L).flags(2);
        entityBuilder.property("agPhaseCrop", 5).id(16, 1792938103169469661L).flags(2);
        entityBuilder.property("cropInfo", 5).id(17, 5692078010990900597L).flags(2);
        entityBuilder.property("image", 9).id(18, 2841779639076033551L);
        entityBuilder.property("voice", 9).id(24, 5473625881589809986L);
        entityBuilder.property("associated_tables", 9).id(19, 8810250404260688015L);
        // The four booleans (type 1) in this entity carry no not-null flag, unlike the int fields
        // above.
        entityBuilder.property("showBefore", 1).id(20, 1098659328246935786L);
        entityBuilder.property("marked", 1).id(21, 481349454381919242L);
        entityBuilder.property("isAudioPlaying", 1).id(25, 722238463825804445L);
        entityBuilder.property("isAudioPlayedCompleted", 1).id(26, 1342645893509721185L);
        entityBuilder.property("date", 9).id(22, 335782029471200504L);
        entityBuilder.entityDone();
    }

    /**
     * Declares ActivityCalender with 14 properties, ids 1 to 14.
     */
    private static void buildEntityActivityCalender(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ActivityCalender");
        entityBuilder.id(9, 5280405832627406483L).lastPropertyId(14, 8701722977653092390L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 9932853897611323L).flags(1);
        // serverId is listed second but has id 14, the pair that lastPropertyId repeats above. It
        // is an int (type 5), while the local id is a long.
        entityBuilder.property("serverId", 5).id(14, 8701722977653092390L).flags(2);
        entityBuilder.property("activityId", 5).id(2, 7156183247054127376L).flags(2);
        entityBuilder.property("fromT", 5).id(3, 3121272795183312882L).flags(2);
        entityBuilder.property("toT", 5).id(4, 2395817802342615283L).flags(2);
        entityBuilder.property("tUnit", 9).id(5, 1528904711394136942L);
        entityBuilder.property("repeatInterval", 5).id(6, 7577001422056297202L).flags(2);
        entityBuilder.property("notifyBefore", 5).id(7, 8541566953720216807L).flags(2);
        entityBuilder.property("agPhaseCrop", 5).id(8, 8129366100153456921L).flags(2);
        entityBuilder.property("cropInfo", 5).id(9, 2863579180113922195L).flags(2);
        entityBuilder.property("notifyMessage", 9).id(10, 1777186561037031680L);
        entityBuilder.property("showBefore", 1).id(11, 1856434163009410115L);
        entityBuilder.property("notificationIcon", 9).id(12, 1922026800881021952L);
        entityBuilder.property("showedNotificationDay", 9).id(13, 6304433929004833439L);
        entityBuilder.entityDone();
    }

    /**
     * Declares AppNotification, which has entity id 1, the lowest in the model. Its 13 properties
     * use ids 1 to 13.
     */
    private static void buildEntityAppNotification(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AppNotification");
        entityBuilder.id(1, 5019639428871213807L).lastPropertyId(13, 2935459571087462323L);
        entityBuilder.flags(1);
        // Flags 3 is the id bit (1) plus the not-null bit (2) from the codes above. obId is the
        // only id property in this model with both bits set; every other id property uses flag 1
        // alone.
        entityBuilder.property("obId", 6).id(1, 8239398262556713065L).flags(3);
        // serverId is a string here (type 9). ActivityCalender, Step and the livestock entities
        // that have a serverId store it as an int (type 5).
        entityBuilder.property("serverId", 9).id(2, 2834196108532215639L);
        entityBuilder.property("smallIconUrl", 9).id(3, 604991262173713199L);
        entityBuilder.property("largeIconUrl", 9).id(11, 6310596449023574381L);
        entityBuilder.property("date", 9).id(4, 1641179940703432241L);
        entityBuilder.property("seenDateTime", 9).id(12, 7620576273140517194L);
        entityBuilder.property("title", 9).id(5, 6518492343804369491L);
        entityBuilder.property("body", 9).id(6, 6505167815852800443L);
        entityBuilder.property("type", 9).id(7, 4335332527342657832L);
        entityBuilder.property("data", 9).id(8, 4847491041223757785L);
        entityBuilder.property("clickAction", 9).id(9, 4133226259961349475L);
        // seen is the only boolean in the whole model marked not null; every other type-1 property
        // has no flags.
        entityBuilder.property("seen", 1).id(10, 3654443408050829550L).flags(2);
        entityBuilder.property("likeOrDislike", 5).id(13, 2935459571087462323L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Declares AppVersion with four properties, ids 1 to 4.
     */
    private static void buildEntityAppVersion(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AppVersion");
        entityBuilder.id(12, 2776680178120839211L).lastPropertyId(4, 7805861547221736013L);
        entityBuilder.flags(1);
        entityBuilder.property("obId", 6).id(1, 8631106889363002967L).flags(1);
        entityBuilder.property("description", 9).id(2, 7320298492620685334L);
        entityBuilder.property("version", 9).id(3, 856863226270689153L);
        // timeCheck is a long (type 6) without the not-null bit, unlike the not-null longs in the
        // fertilizer entities.
        entityBuilder.property("timeCheck", 6).id(4, 7805861547221736013L);
        entityBuilder.entityDone();
    }

    /**
     * Declares BusinessPlan. Its property ids are 1 to 6 and 8, with 7 unused, and lastPropertyId
     * points at cropName's id 8.
     */
    private static void buildEntityBusinessPlan(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BusinessPlan");
        // No entity-level flags call follows this line. SubscribedLivestock is the only other
        // entity built without one.
        entityBuilder.id(11, 6906740713922532878L).lastPropertyId(8, 3872900196113455013L);
        entityBuilder.property("obId", 6).id(1, 3069646903488591175L).flags(1);
        entityBuilder.property("businessPlanItemJson", 9).id(2, 2734547466378630981L);
        entityBuilder.property("cropInfoId", 6).id(3, 4784145481031888274L);
        entityBuilder.property("cropName", 9).id(8, 3872900196113455013L);
        // income, profit and totalCost are doubles (type 8) marked not null, whereas cropInfoId
        // above is a long without that flag.
        entityBuilder.property("income", 8).id(4, 8460684471626004680L).flags(2);
        entityBuilder.property("profit", 8).id(5, 717898070332711153L).flags(2);
        entityBuilder.property("totalCost", 8).id(6, 5836041679971116686L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Declares CSAActivity with ids 1 to 10.
     */
    private static void buildEntityCSAActivity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CSAActivity");
        entityBuilder.id(25, 6953050006880915275L).lastPropertyId(10, 7510482483102926725L);
        entityBuilder.flags(1);
        entityBuilder.property("mid", 6).id(1, 2327838316627487683L).flags(1);
        // This id is an ordinary not-null int property, not the entity id. The entity id role
        // belongs to mid above, which is a long with flag 1.
        entityBuilder.property("id", 5).id(2, 6596381838694041482L).flags(2);
        entityBuilder.property("categoryId", 5).id(3, 5261401158473898555L).flags(2);
        entityBuilder.property("categoryName", 9).id(4, 5266786171911961173L);
        entityBuilder.property("name", 9).id(5, 8871486896705908672L);
        entityBuilder.property("image", 9).id(6, 4361496412343881410L);
        entityBuilder.property("icon", 9).id(7, 4281294103530115081L);
        entityBuilder.property("order", 5).id(8, 3987917993582514300L).flags(2);
        entityBuilder.property("markedRead", 1).id(9, 5478549285875953099L);
        entityBuilder.property("previous", 5).id(10, 7510482483102926725L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Declares CSAActivityInfo, whose entity id 26 and uid are the pair named by lastEntityId in
     * getModel. Its 13 properties use ids 1 to 13.
     */
    private static void buildEntityCSAActivityInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CSAActivityInfo");
        entityBuilder.id(26, 580944398065470595L).lastPropertyId(13, 4979072571208290974L);
        entityBuilder.flags(1);
        entityBuilder.property("mid", 6).id(1, 6326938223927483732L).flags(1);
        entityBuilder.property("activity", 5).id(2, 7591499521848513593L).flags(2);
        entityBuilder.property("activityName", 9).id(3, 2978327368012813290L);
        entityBuilder.property("categoryName", 9).id(4, 7423935149256506922L);
        entityBuilder.property("description", 9).id(5, 8254161929830091392L);
        // As in CSAActivity and CSACategory, id here is a not-null int property, and mid holds the
        // entity id.
        entityBuilder.property("id", 5).id(6, 5113193635109437888L).flags(2);
        entityBuilder.property("image", 9).id(7, 234430167750030583L);
        entityBuilder.property("name", 9).id(8, 1528095930073114519L);
        entityBuilder.property("order", 5).id(9, 3603444766091460813L).flags(2);
        entityBuilder.property("previous", 5).id(10, 4687755876357862019L).flags(2);
        entityBuilder.property("audio", 9).id(11, 6037935560483668652L);
        entityBuilder.property("isAudioPlaying", 1).id(12, 8743299508221767812L);
        entityBuilder.property("isAudioPlayedCompleted", 1).id(13, 4979072571208290974L);
        entityBuilder.entityDone();
    }

    /**
     * Declares CSACategory with six properties, ids 1 to 6. lastPropertyId repeats the id and uid
     * of order.
     */
    private static void buildEntityCSACategory(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CSACategory");
        entityBuilder.id(24, 3511142656880639711L).lastPropertyId(6, 1056531607395354247L);
        entityBuilder.flags(1);
        entityBuilder.property("mid", 6).id(1, 8426308258903917068L).flags(1);
        entityBuilder.property("icon", 9).id(2, 1084899067750472255L);
        entityBuilder.property("id", 5).id(3, 1060930320905419443L).flags(2);
        entityBuilder.property("image", 9).id(4, 3675424392813344948L);
        entityBuilder.property("name", 9).id(5, 5708840870589853723L);
        entityBuilder.property("order", 5).id(6, 1056531607395354247L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Declares DiaryExpense with 16 properties, ids 1 to 16 in list order.
     */
    private static void buildEntityDiaryExpense(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DiaryExpense");
        entityBuilder.id(2, 5227316161578962516L).lastPropertyId(16, 4083126295870726891L);
        entityBuilder.flags(1);
        entityBuilder.property("obId", 6).id(1, 3927007246987558832L).flags(1);
        // mId is a string (type 9) and sId is a long without the not-null bit, so neither is the
        // entity id; obId holds that role.
        entityBuilder.property("mId", 9).id(2, 7793031478311635604L);
        entityBuilder.property("sId", 6).id(3, 5770709066925733833L);
        // amount is a not-null double. The crop, expense heading and phase are each stored as a
        // plain int id plus a name string rather than as relations, which matches lastRelationId
        // being zero.
        entityBuilder.property("amount", 8).id(4, 517944887960878210L).flags(2);
        entityBuilder.property("farmercropid", 5).id(5, 5398090678766645437L).flags(2);
        entityBuilder.property("cropName", 9).id(6, 8565008823927792750L);
        entityBuilder.property("nepaliDate", 9).id(7, 739315929164457779L);
        entityBuilder.property("englishDate", 9).id(8, 7020497922013344564L);
        entityBuilder.property("description", 9).id(9, 8872149591551281687L);
        entityBuilder.property("expheadingid", 5).id(10, 361855894185859015L).flags(2);
        entityBuilder.property("expheadingName", 9).id(11, 3149334377252557688L);
        entityBuilder.property("phaseid", 5).id(12, 2700394301914152158L).flags(2);
        entityBuilder.property("phaseName", 9).id(13, 6270766636313407868L);
        entityBuilder.property("photo", 9).id(14, 6661372777643018949L);
        entityBuilder.property("offlinePhoto", 9).id(15, 3577076226267792975L);
        entityBuilder.property("syncStatus", 1).id(16, 4083126295870726891L);
        entityBuilder.entityDone();
    }

    /**
     * Declares ExpenseHeading with four properties, ids 1 to 4.
     */
    private static void buildEntityExpenseHeading(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ExpenseHeading");
        entityBuilder.id(10, 7906979763735847969L).lastPropertyId(4, 6015921900633396242L);
        entityBuilder.flags(1);
        // Here mId is the long id property (flag 1), while in DiaryExpense mId is a string. sId is
        // a not-null int.
        entityBuilder.property("mId", 6).id(1, 1658474248948555947L).flags(1);
        entityBuilder.property("sId", 5).id(2, 3689399456216288503L).flags(2);
        entityBuilder.property("name", 9).id(3, 4806853478722307630L);
        entityBuilder.property("photo", 9).id(4, 6015921900633396242L);
        entityBuilder.entityDone();
    }

    /**
     * Declares Farm, the largest entity here, with 33 properties. Its ids run 1 to 33 with none
     * missing, but they are listed in a different order than their ids.
     */
    private static void buildEntityFarm(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Farm");
        entityBuilder.id(3, 5691323419549820144L).lastPropertyId(33, 8951551753551764206L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8235049820393260677L).flags(1);
        entityBuilder.property("sid", 6).id(3, 7558300485595796766L);
        entityBuilder.property("name", 9).id(2, 4528364333198175774L);
        entityBuilder.property("irrigation", 9).id(4, 7079985314932686743L);
        entityBuilder.property("landMeasurementType", 9).id(5, 5022101645521846494L);
        // area, lat, lon, ph, slope, aspect and elevation are not-null doubles. Most of the soil
        // and climate values below are stored as strings (type 9) rather than numbers.
        entityBuilder.property("area", 8).id(6, 7160470742631286077L).flags(2);
        entityBuilder.property("polygon", 9).id(7, 5951756604232091219L);
        entityBuilder.property("a", 5).id(8, 4073274579186100482L).flags(2);
        entityBuilder.property("b", 5).id(9, 4897777230875098646L).flags(2);
        entityBuilder.property("c", 5).id(10, 7941843926319376758L).flags(2);
        // lat has id 12 and lon has id 11, the reverse of their order in this list.
        entityBuilder.property("lat", 8).id(12, 4213304448074679716L).flags(2);
        entityBuilder.property("lon", 8).id(11, 6101181418734684898L).flags(2);
        entityBuilder.property("ph", 8).id(14, 4261176821925920838L).flags(2);
        entityBuilder.property("zn", 9).id(15, 64433482653172040L);
        entityBuilder.property("k20", 9).id(16, 657101598509308784L);
        entityBuilder.property("clay", 9).id(17, 1752667228501297512L);
        entityBuilder.property("sand", 9).id(18, 8048104160095455841L);
        entityBuilder.property("boron", 9).id(19, 9078192979891750603L);
        entityBuilder.property("parentSoil", 9).id(20, 8266545034911680648L);
        entityBuilder.property("organicMatter", 9).id(21, 4655366993559114852L);
        entityBuilder.property("p2o5", 9).id(22, 1031716407263049988L);
        entityBuilder.property("totalNitrogen", 9).id(23, 480489161775146390L);
        entityBuilder.property("maxRainfall", 9).id(24, 4085424762647110916L);
        entityBuilder.property("minRainfall", 9).id(25, 2167594146832173168L);
        entityBuilder.property("maxTemp", 9).id(26, 3901088273098825743L);
        entityBuilder.property("minTemp", 9).id(27, 6986031043681490784L);
        entityBuilder.property("slope", 8).id(28, 8278621452076906599L).flags(2);
        entityBuilder.property("sunShineHour", 9).id(29, 3681884600425276058L);
        entityBuilder.property("sunshineTimeOfDay", 9).id(30, 7553908295744301040L);
        entityBuilder.property("aspect", 8).id(31, 2738415558325317550L).flags(2);
        entityBuilder.property("aspectMap", 9).id(32, 5253595598552864946L);
        entityBuilder.property("elevation", 8).id(33, 8951551753551764206L).flags(2);
        // isDeleted is listed last but has id 13, which falls between lon (11) and ph (14) by id.
        entityBuilder.property("isDeleted", 1).id(13, 1384123599248540644L);
        entityBuilder.entityDone();
    }

    /**
     * Declares FarmerAddedCrop with 23 properties. Its ids run 1 to 24 with 2 unused, and
     * lastPropertyId matches fertilizerBaseUnit, id 24.
     */
    private static void buildEntityFarmerAddedCrop(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FarmerAddedCrop");
        entityBuilder.id(5, 6321487711704164677L).lastPropertyId(24, 5954414322907677L);
        entityBuilder.flags(1);
        entityBuilder.property("mId", 6).id(1, 4169210149406589770L).flags(1);
        // farmer_crop_id is a not-null int with id 22. It is separate from the long mId, which
        // holds the entity id.
        entityBuilder.property("farmer_crop_id", 5).id(22, 6265076965976958232L).flags(2);
        // cropInfoId and categoryId are ints without the not-null bit, unlike farm_id, which is
        // not null.
        entityBuilder.property("cropInfoId", 5).id(3, 8706857378669508601L);
        entityBuilder.property("categoryId", 5).id(20, 1461304660368599818L);
        entityBuilder.property("categoryName", 9).id(21, 5286305733522479945L);
        entityBuilder.property("name", 9).id(4, 1850876926381512416L);
        entityBuilder.property("farm_id", 5).id(5, 7602180382691575048L).flags(2);
        entityBuilder.property("farmName", 9).id(6, 213945574008120737L);
        entityBuilder.property("cropArea", 8).id(7, 3812177701537286474L).flags(2);
        entityBuilder.property("a", 5).id(8, 249413003891782737L).flags(2);
        entityBuilder.property("b", 5).id(9, 1667917866730599970L).flags(2);
        entityBuilder.property("c", 5).id(10, 1233949534049975905L).flags(2);
        entityBuilder.property("plantationDate", 9).id(11, 4861743216987239910L);
        entityBuilder.property("nepaliPlantationDate", 9).id(19, 7544476136553461080L);
        entityBuilder.property("photo", 9).id(12, 8461391442747861110L);
        entityBuilder.property("landMeasurementUnit", 9).id(13, 7280585487212224498L);
        entityBuilder.property("notifyMessage", 9).id(14, 2776779427292687136L);
        entityBuilder.property("sources", 9).id(23, 7553642591723489503L);
        entityBuilder.property("fertilizerBaseUnit", 9).id(24, 5954414322907677L);
        // By id, the four booleans are listed as 16, 18, 17 and 15. As elsewhere, none of them
        // carries a flag.
        entityBuilder.property("isScheduled", 1).id(16, 2777577069713864628L);
        entityBuilder.property("isSync", 1).id(18, 1235723920288308528L);
        entityBuilder.property("isDelete", 1).id(17, 8605561643157837364L);
        entityBuilder.property("isSelected", 1).id(15, 7143155270352367592L);
        entityBuilder.entityDone();
    }

    /**
     * Declares FertilizerCalcItem with 11 properties, ids 1 to 11.
     */
    private static void buildEntityFertilizerCalcItem(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FertilizerCalcItem");
        // lastPropertyId is 12 with its own uid, one above the highest id declared below (order,
        // 11). So in this entity, unlike all the others, no listed property matches that pair.
        entityBuilder.id(13, 4379656066446317189L).lastPropertyId(12, 4141869622972025526L);
        entityBuilder.flags(1);
        entityBuilder.property("obId", 6).id(1, 8049751711706175239L).flags(1);
        // sId is a not-null long, the same type as fertilizerCalcItemId in FertilizerPerPhase.
        entityBuilder.property("sId", 6).id(2, 7988944122904737233L).flags(2);
        entityBuilder.property("cropInfo", 5).id(3, 5626753059574480620L).flags(2);
        entityBuilder.property("cropInfoName", 9).id(4, 2863579660243137634L);
        entityBuilder.property("description", 9).id(5, 7555758873573021459L);
        entityBuilder.property("phase", 5).id(6, 1541204067275045224L).flags(2);
        entityBuilder.property("phaseName", 9).id(7, 6285352846340102264L);
        entityBuilder.property("whenX", 9).id(8, 2856578691677318426L);
        entityBuilder.property("crop_image", 9).id(9, 7467560728687901806L);
        entityBuilder.property("phase_image", 9).id(10, 1261370095010696738L);
        entityBuilder.property("order", 5).id(11, 2985611202155720592L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Declares FertilizerPerPhase with ten properties, ids 1 to 10.
     */
    private static void buildEntityFertilizerPerPhase(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FertilizerPerPhase");
        entityBuilder.id(14, 2415561768711728865L).lastPropertyId(10, 2301157711302721257L);
        entityBuilder.flags(1);
        entityBuilder.property("obId", 6).id(1, 4304726123170654420L).flags(1);
        entityBuilder.property("sId", 6).id(2, 2501651722102433559L).flags(2);
        // fertilizerCalcItemId is a plain not-null long property, not a relation; the model
        // declares no relations at all.
        entityBuilder.property("fertilizerCalcItemId", 6).id(3, 7919761586241074131L).flags(2);
        entityBuilder.property("fertilizer", 5).id(4, 3562357593223245995L).flags(2);
        entityBuilder.property("fertilizerName", 9).id(5, 3596184529873646725L);
        entityBuilder.property("instruction", 9).id(6, 6942797661048668192L);
        entityBuilder.property("phaseInfo", 5).id(7, 8376201485280932840L).flags(2);
        // quantity and unit are stored as strings (type 9), so the amount is not held as a number.
        entityBuilder.property("quantity", 9).id(8, 8799126586177992288L);
        entityBuilder.property("unit", 9).id(9, 1733305244001411004L);
        entityBuilder.property("isBiological", 1).id(10, 2301157711302721257L);
        entityBuilder.entityDone();
    }

    /**
     * Declares LiveStockActivity with 12 properties. The ids in use are 1, 3, 7, 9 and 11 to 18,
     * so 2, 4, 5, 6, 8 and 10 are unassigned, and lastPropertyId points at voice, id 18.
     */
    private static void buildEntityLiveStockActivity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LiveStockActivity");
        entityBuilder.id(16, 2049947050242462105L).lastPropertyId(18, 2291330564952271047L);
        entityBuilder.flags(1);
        entityBuilder.property("mId", 6).id(1, 8304929267049209611L).flags(1);
        // uuid is a string property that sits alongside the not-null int serverId. Neither one is
        // the entity id, which is the long mId.
        entityBuilder.property("uuid", 9).id(15, 1612438639803961328L);
        entityBuilder.property("serverId", 5).id(16, 2726540252564117741L).flags(2);
        entityBuilder.property("phase_id", 5).id(11, 4836602620829005763L).flags(2);
        entityBuilder.property("description", 9).id(3, 6273590230308565471L);
        entityBuilder.property("liveStockId", 5).id(12, 6642613680489380966L).flags(2);
        entityBuilder.property("name", 9).id(7, 3406347353609231596L);
        entityBuilder.property("image", 9).id(17, 4022288757790287685L);
        entityBuilder.property("voice", 9).id(18, 2291330564952271047L);
        entityBuilder.property("order", 5).id(9, 3523727630715799034L).flags(2);
        entityBuilder.property("marked", 1).id(13, 5637819710568278342L);
        entityBuilder.property("date", 9).id(14, 621229604911756505L);
        entityBuilder.entityDone();
    }

    /**
     * Declares LiveStockImages with five properties, ids 1 to 5.
     */
    private static void buildEntityLiveStockImages(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LiveStockImages");
        entityBuilder.id(22, 5621001475680769269L).lastPropertyId(5, 7993258108119065548L);
        entityBuilder.flags(1);
        entityBuilder.property("mId", 6).id(1, 5375854515567843180L).flags(1);
        // serverId has no not-null bit here, unlike serverId in LiveStockActivity, LiveStockPhases
        // and LiveStockSteps.
        entityBuilder.property("serverId", 5).id(2, 1106866089900185632L);
        entityBuilder.property("image", 9).id(3, 7343367834779864577L);
        entityBuilder.property("imageInfoId", 5).id(4, 7049448880135419090L).flags(2);
        entityBuilder.property("liveStockId", 5).id(5, 7993258108119065548L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Declares LiveStockPhases with nine properties. The ids are 1 and 5 to 12, leaving 2 to 4
     * unassigned, and lastPropertyId matches serverId, id 12.
     */
    private static void buildEntityLiveStockPhases(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LiveStockPhases");
        entityBuilder.id(19, 6500519628497916580L).lastPropertyId(12, 6283807871136134054L);
        entityBuilder.flags(1);
        entityBuilder.property("mId", 6).id(1, 8044682744299514799L).flags(1);
        entityBuilder.property("serverId", 5).id(12, 6283807871136134054L).flags(2);
        entityBuilder.property("description", 9).id(5, 8877703335818996883L);
        entityBuilder.property("image", 9).id(6, 3387727398317955877L);
        // The owning livestock is stored both as a not-null int and, by name, in livestock_name.
        // Neither of these is a relation.
        entityBuilder.property("livestock", 5).id(7, 4834823793256525413L).flags(2);
        entityBuilder.property("livestock_name", 9).id(8, 4388963225989728027L);
        entityBuilder.property("name", 9).id(9, 7843606025465994239L);
        entityBuilder.property("notification_icon", 9).id(10, 2756449335033196840L);
        entityBuilder.property("order", 5).id(11, 1934033104177437840L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Declares LiveStockStages with four properties, ids 1, 4, 5 and 6. lastPropertyId repeats the
     * id and uid of liveStockId, id 6.
     */
    private static void buildEntityLiveStockStages(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LiveStockStages");
        entityBuilder.id(21, 6084591558540225094L).lastPropertyId(6, 2974923625884437339L);
        entityBuilder.flags(1);
        entityBuilder.property("mId", 6).id(1, 2047956596101944318L).flags(1);
        entityBuilder.property("activityId", 5).id(5, 409537198800605013L).flags(2);
        entityBuilder.property("name", 9).id(4, 5557124559382427792L);
        entityBuilder.property("liveStockId", 5).id(6, 2974923625884437339L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Declares LiveStockSteps with eight properties. The ids are 1 and 4 to 10, and lastPropertyId
     * matches image, id 10.
     */
    private static void buildEntityLiveStockSteps(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LiveStockSteps");
        entityBuilder.id(17, 4978278541357925854L).lastPropertyId(10, 5834886397077334593L);
        entityBuilder.flags(1);
        entityBuilder.property("mId", 6).id(1, 2200919510869236077L).flags(1);
        entityBuilder.property("serverId", 5).id(9, 7593597551854703053L).flags(2);
        entityBuilder.property("activityId", 5).id(7, 3178669983486853394L).flags(2);
        entityBuilder.property("description", 9).id(4, 2679366510260929116L);
        entityBuilder.property("name", 9).id(5, 3531168631469768751L);
        entityBuilder.property("image", 9).id(10, 5834886397077334593L);
        entityBuilder.property("order", 5).id(6, 3696528156100782568L).flags(2);
        entityBuilder.property("liveStockId", 5).id(8, 3647761023414809818L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Declares Market with 15 properties. Ids 1 to 13, 15 and 16 are used, 14 is not, and
     * lastPropertyId matches isSelected, id 16.
     */
    private static void buildEntityMarket(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Market");
        entityBuilder.id(7, 880302364906230555L).lastPropertyId(16, 1259173360732762309L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3919311762768618460L).flags(1);
        // sid is an int without the not-null bit, while market and productId are not-null ints.
        entityBuilder.property("sid", 5).id(2, 343520342306338733L);
        entityBuilder.property("date", 9).id(3, 5853483308236329935L);
        entityBuilder.property("market", 5).id(4, 490892301938778410L).flags(2);
        entityBuilder.property("marketName", 9).id(5, 4104669391093330414L);
        entityBuilder.property("nepDate", 9).id(6, 7224263144007450228L);
        entityBuilder.property("nepaliPara", 9).id(7, 4106149900298982623L);
        entityBuilder.property("productId", 5).id(8, 4666084094061151565L).flags(2);
        entityBuilder.property("productName", 9).id(9, 5913099340844410341L);
        entityBuilder.property("productNameEng", 9).id(15, 8643841443239342961L);
        // The four price bounds (retail and wholesale, max and min) are not-null doubles (type 8).
        entityBuilder.property("retailMax", 8).id(10, 4731307896086125779L).flags(2);
        entityBuilder.property("retailMin", 8).id(11, 6585685860880825273L).flags(2);
        entityBuilder.property("wholesaleMax", 8).id(12, 7214732923872132406L).flags(2);
        entityBuilder.property("wholesaleMin", 8).id(13, 5148664019323526601L).flags(2);
        entityBuilder.property("isSelected", 1).id(16, 1259173360732762309L);
        entityBuilder.entityDone();
    }

    /**
     * Declares Phase with seven properties, ids 1 to 7 in list order.
     */
    private static void buildEntityPhase(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Phase");
        entityBuilder.id(8, 7542652125494533502L).lastPropertyId(7, 5582060699296618304L);
        entityBuilder.flags(1);
        entityBuilder.property("mid", 6).id(1, 6617410143393370359L).flags(1);
        entityBuilder.property("name", 9).id(2, 4123108339477154788L);
        entityBuilder.property("order", 5).id(3, 3591800100404458552L).flags(2);
        entityBuilder.property("cropName", 9).id(4, 517255035564512315L);
        // sPhaseId and cropInfo are not-null ints. The long mid above is the entity id.
        entityBuilder.property("sPhaseId", 5).id(5, 52715788423552287L).flags(2);
        entityBuilder.property("cropInfo", 5).id(6, 2704682354332414283L).flags(2);
        entityBuilder.property("photo", 9).id(7, 5582060699296618304L);
        entityBuilder.entityDone();
    }

    /**
     * Declares Step with nine properties, ids 1 to 9. serverId is listed second but has id 8.
     */
    private static void buildEntityStep(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Step");
        entityBuilder.id(6, 4064266387032900218L).lastPropertyId(9, 8139268528440218888L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 517852040269795466L).flags(1);
        entityBuilder.property("serverId", 5).id(8, 669980441614898541L).flags(2);
        entityBuilder.property("name", 9).id(2, 6083578472917738748L);
        entityBuilder.property("order", 5).id(3, 1612598254622471169L).flags(2);
        entityBuilder.property("description", 9).id(4, 7927781309123214883L);
        // activityID is spelled with an upper-case D, unlike activityId in ActivityCalender,
        // LiveStockStages and LiveStockSteps.
        entityBuilder.property("activityID", 5).id(5, 3382306261485714848L).flags(2);
        entityBuilder.property("cropInfoId", 5).id(6, 251040808468228725L).flags(2);
        entityBuilder.property("image", 9).id(7, 7159897824899622016L);
        entityBuilder.property("voice", 9).id(9, 8139268528440218888L);
        entityBuilder.entityDone();
    }

    /**
     * Declares SubscribedLivestock with ten properties. The ids are 1 to 9 and 11, with 10 unused,
     * and lastPropertyId matches source, id 11.
     */
    private static void buildEntitySubscribedLivestock(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SubscribedLivestock");
        // No entity-level flags call follows this line, as in BusinessPlan; the other 21 entities
        // all call flags(1).
        entityBuilder.id(15, 6246676556092623509L).lastPropertyId(11, 3617467634310219046L);
        entityBuilder.property("mId", 6).id(1, 8767572635269614513L).flags(1);
        // livestockId is an int without the not-null bit, while subscribedLivestockId (id 8) is
        // not null.
        entityBuilder.property("livestockId", 5).id(2, 3675269188651791493L);
        entityBuilder.property("subscribedLivestockId", 5).id(8, 3790129176765240585L).flags(2);
        entityBuilder.property("name", 9).id(3, 3422741638274169997L);
        entityBuilder.property("name_nepali", 9).id(4, 7679377381570654913L);
        entityBuilder.property("source", 9).id(11, 3617467634310219046L);
        entityBuilder.property("photo", 9).id(5, 6468242629966280770L);
        entityBuilder.property("isSync", 1).id(6, 6204384808242244542L);
        entityBuilder.property("isSubscribed", 1).id(9, 1431009397552742981L);
        entityBuilder.property("isSelected", 1).id(7, 6375481559602254772L);
        // entityDone() closes the last entity. getModel then serializes the shared ModelBuilder
        // with build().
        entityBuilder.entityDone();
    }
}
