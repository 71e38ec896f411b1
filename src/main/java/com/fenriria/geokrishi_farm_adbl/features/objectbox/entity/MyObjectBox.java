/*
 * Sets up the on-device ObjectBox schema for sixteen entities and returns a store builder tied to
 * that schema. builder() first asks getModel() for the serialized model, then registers each
 * entity's info singleton, the __INSTANCE of its underscore-suffixed class. getModel() passes one
 * shared ModelBuilder through one private method per entity. Each method opens an entity, declares
 * its properties with paired local ids and uids, and closes it with entityDone() before the next
 * method runs. The ids and uids are what tie stored data to this schema, so edits must keep them
 * stable.
 */
package com.fenriria.geokrishi_farm_adbl.features.objectbox.entity;

import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.LiveStockActivity_;
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.SubscribedLivestock_;
import com.fenriria.geokrishi_farm_adbl.firebase.AppNotification_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;

/**
 * Holds no fields, so every call to builder() produces a fresh model byte array and a fresh
 * BoxStoreBuilder.
 */
public class MyObjectBox {
    
    /**
     * Returns a builder that already carries the model and all sixteen entity infos; the caller
     * still has to build the store from it. The entities registered here and the ones built in
     * getModel() are the same sixteen, so adding an entity means extending both lists and keeping
     * them in step.
     */
    public static BoxStoreBuilder builder() {
        // The model bytes go into the constructor, so getModel() and every buildEntity method run
        // before any entity info is registered.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Two of these infos come from the livestock subpackage and one from the firebase package,
        // which is why the file imports those three classes explicitly.
        builder.entity(Activity_.__INSTANCE);
        builder.entity(ActivityCalender_.__INSTANCE);
        builder.entity(AppVersion_.__INSTANCE);
        builder.entity(BusinessPlan_.__INSTANCE);
        builder.entity(DiaryExpense_.__INSTANCE);
        builder.entity(ExpenseHeading_.__INSTANCE);
        builder.entity(Farm_.__INSTANCE);
        builder.entity(FarmerAddedCrop_.__INSTANCE);
        builder.entity(FertilizerCalcItem_.__INSTANCE);
        builder.entity(FertilizerPerPhase_.__INSTANCE);
        builder.entity(LiveStockActivity_.__INSTANCE);
        builder.entity(SubscribedLivestock_.__INSTANCE);
        builder.entity(Market_.__INSTANCE);
        builder.entity(Phase_.__INSTANCE);
        builder.entity(Step_.__INSTANCE);
        builder.entity(AppNotification_.__INSTANCE);
        // Only the model and the entity infos are set here; any other store options are left to
        // whoever receives this builder.
        return builder;
    }

    /**
     * Produces the schema as a byte array by handing one ModelBuilder to every buildEntity method
     * in turn. Each method closes its entity with entityDone() before the next one opens another.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // lastEntityId must name the highest entity id together with that entity's uid. Here that
        // is 16, with the same uid that buildEntityLiveStockActivity gives LiveStockActivity. The
        // sixteen entity ids run from 1 to 16 with none missing, so a new entity would need id 17
        // and this call would have to move to it.
        modelBuilder.lastEntityId(16, 2049947050242462105L);
        // No builder method in this model declares an index or a relation, so both last ids stay
        // at zero; declaring the first one would require updating these calls as well.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        // The order of these calls does not follow entity ids: Activity is built first but has id
        // 4, and AppNotification is built last with id 1.
        buildEntityActivity(modelBuilder);
        buildEntityActivityCalender(modelBuilder);
        buildEntityAppVersion(modelBuilder);
        buildEntityBusinessPlan(modelBuilder);
        buildEntityDiaryExpense(modelBuilder);
        buildEntityExpenseHeading(modelBuilder);
        buildEntityFarm(modelBuilder);
        buildEntityFarmerAddedCrop(modelBuilder);
        buildEntityFertilizerCalcItem(modelBuilder);
        buildEntityFertilizerPerPhase(modelBuilder);
        buildEntityLiveStockActivity(modelBuilder);
        buildEntitySubscribedLivestock(modelBuilder);
        buildEntityMarket(modelBuilder);
        buildEntityPhase(modelBuilder);
        buildEntityStep(modelBuilder);
        buildEntityAppNotification(modelBuilder);
        // build() turns the accumulated entity declarations into the bytes that builder() passes
        // to BoxStoreBuilder.
        return modelBuilder.build();
    }

    /**
     * Declares Activity with 23 properties, ids 1 to 23. Each property() call takes a field name
     * and the library's type code, and id() then gives that property a local id and a uid. Fields
     * of the same kind share a code: every property named name, description or photo across this
     * model uses 9, and properties with code 9 never carry flags.
     */
    private static void buildEntityActivity(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("Activity");
        // lastPropertyId repeats the highest property id, 23, and its uid. Both belong to
        // crop_name, which is declared eighth, so this call tracks the largest id, not the last
        // declaration.
        entityBuilder.id(4, 3359869482729556392L).lastPropertyId(23, 3053159002810029931L);
        
        entityBuilder.flags(1);
        // Every entity's first property carries flags 1, except AppNotification's, which uses 3.
        // All other properties carry 2, 4 or no flags at all.
        entityBuilder.property("id", 6)
            .id(1, 4749495868890623024L).flags(1)
        ;
        entityBuilder.property("mId", 9)
            .id(2, 4587089953640482704L)
        ;
        entityBuilder.property("activity", 5)
            .id(3, 4790312456869632264L).flags(2)
        ;
        entityBuilder.property("farmer_cropId", 5)
            .id(4, 6395898380585977317L).flags(2)
        ;
        entityBuilder.property("name", 9)
            .id(5, 6116783175575645748L)
        ;
        entityBuilder.property("phase_id", 5)
            .id(6, 490820479377575428L).flags(2)
        ;
        entityBuilder.property("phase_name", 9)
            .id(7, 8377537041976409611L)
        ;
        // The id and uid, not the position in this list, identify a property: crop_name sits
        // between phase_name (7) and order (8) yet keeps id 23.
        entityBuilder.property("crop_name", 9)
            .id(23, 3053159002810029931L)
        ;
        entityBuilder.property("order", 5)
            .id(8, 3317083638360168378L).flags(2)
        ;
        entityBuilder.property("description", 9)
            .id(9, 5189527569800594326L)
        ;
        entityBuilder.property("notifyMessage", 9)
            .id(10, 7307820030852660479L)
        ;
        entityBuilder.property("fromT", 5)
            .id(11, 6954223407802269475L).flags(2)
        ;
        entityBuilder.property("toT", 5)
            .id(12, 8962937518028181297L).flags(2)
        ;
        entityBuilder.property("tUnit", 9)
            .id(13, 602036151488290527L)
        ;
        entityBuilder.property("repeatInterval", 5)
            .id(14, 5920469625961701356L).flags(2)
        ;
        entityBuilder.property("notifyBefore", 5)
            .id(15, 7078293272874274514L).flags(2)
        ;
        entityBuilder.property("agPhaseCrop", 5)
            .id(16, 1792938103169469661L).flags(2)
        ;
        entityBuilder.property("cropInfo", 5)
            .id(17, 5692078010990900597L).flags(2)
        ;
        entityBuilder.property("image", 9)
            .id(18, 2841779639076033551L)
        ;
        entityBuilder.property("associated_tables", 9)
            .id(19, 8810250404260688015L)
        ;
        // showBefore and marked share code 1 and flags 4 with syncStatus, isDeleted, isSync and
        // the other flag-like fields; only AppNotification.seen pairs code 1 with flags 2.
        entityBuilder.property("showBefore", 1)
            .id(20, 1098659328246935786L).flags(4)
        ;
        entityBuilder.property("marked", 1)
            .id(21, 481349454381919242L).flags(4)
        ;
        entityBuilder.property("date", 9)
            .id(22, 335782029471200504L)
        ;
        // Closes Activity so the next buildEntity method can open its own entity on the same
        // ModelBuilder.
        entityBuilder.entityDone();
    }

    /**
     * Declares ActivityCalender, which repeats several Activity field names (fromT, toT, tUnit,
     * repeatInterval, notifyBefore, agPhaseCrop, cropInfo) under different uids; property ids and
     * uids are scoped to their own entity, so these names do not clash.
     */
    private static void buildEntityActivityCalender(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("ActivityCalender");
        // The highest property id is 14 and belongs to serverId, which is declared second; ids 1
        // to 14 are all in use.
        entityBuilder.id(9, 5280405832627406483L).lastPropertyId(14, 8701722977653092390L);
        
        entityBuilder.flags(1);
        entityBuilder.property("id", 6)
            .id(1, 9932853897611323L).flags(1)
        ;
        entityBuilder.property("serverId", 5)
            .id(14, 8701722977653092390L).flags(2)
        ;
        entityBuilder.property("activityId", 5)
            .id(2, 7156183247054127376L).flags(2)
        ;
        entityBuilder.property("fromT", 5)
            .id(3, 3121272795183312882L).flags(2)
        ;
        entityBuilder.property("toT", 5)
            .id(4, 2395817802342615283L).flags(2)
        ;
        entityBuilder.property("tUnit", 9)
            .id(5, 1528904711394136942L)
        ;
        entityBuilder.property("repeatInterval", 5)
            .id(6, 7577001422056297202L).flags(2)
        ;
        entityBuilder.property("notifyBefore", 5)
            .id(7, 8541566953720216807L).flags(2)
        ;
        entityBuilder.property("agPhaseCrop", 5)
            .id(8, 8129366100153456921L).flags(2)
        ;
        entityBuilder.property("cropInfo", 5)
            .id(9, 2863579180113922195L).flags(2)
        ;
        entityBuilder.property("notifyMessage", 9)
            .id(10, 1777186561037031680L)
        ;
        entityBuilder.property("showBefore", 1)
            .id(11, 1856434163009410115L).flags(4)
        ;
        entityBuilder.property("notificationIcon", 9)
            .id(12, 1922026800881021952L)
        ;
        entityBuilder.property("showedNotificationDay", 9)
            .id(13, 6304433929004833439L)
        ;
        entityBuilder.entityDone();
    }

    /**
     * Declares AppVersion with four properties, ids 1 to 4 in declaration order; the first
     * property, carrying flags 1, is named obId.
     */
    private static void buildEntityAppVersion(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("AppVersion");
        entityBuilder.id(12, 2776680178120839211L).lastPropertyId(4, 7805861547221736013L);
        
        entityBuilder.flags(1);
        entityBuilder.property("obId", 6)
            .id(1, 8631106889363002967L).flags(1)
        ;
        entityBuilder.property("description", 9)
            .id(2, 7320298492620685334L)
        ;
        entityBuilder.property("version", 9)
            .id(3, 856863226270689153L)
        ;
        // timeCheck shares code 6 with obId but carries flags 4 instead of 1.
        entityBuilder.property("timeCheck", 6)
            .id(4, 7805861547221736013L).flags(4)
        ;
        entityBuilder.entityDone();
    }

    /**
     * BusinessPlan is one of three entities with no entity-level flags() call; the other two are
     * LiveStockActivity and SubscribedLivestock.
     */
    private static void buildEntityBusinessPlan(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("BusinessPlan");
        // Property ids skip 7: the declared ids are 1 to 6 and 8, and lastPropertyId records 8
        // (cropName), so any new property needs an id above 8.
        entityBuilder.id(11, 6906740713922532878L).lastPropertyId(8, 3872900196113455013L);
        
        entityBuilder.property("obId", 6)
            .id(1, 3069646903488591175L).flags(1)
        ;
        entityBuilder.property("businessPlanItemJson", 9)
            .id(2, 2734547466378630981L)
        ;
        entityBuilder.property("cropInfoId", 6)
            .id(3, 4784145481031888274L).flags(4)
        ;
        entityBuilder.property("cropName", 9)
            .id(8, 3872900196113455013L)
        ;
        // income, profit and totalCost use code 8, the same code as Farm's area, lat and lon and
        // the four Market price fields.
        entityBuilder.property("income", 8)
            .id(4, 8460684471626004680L).flags(2)
        ;
        entityBuilder.property("profit", 8)
            .id(5, 717898070332711153L).flags(2)
        ;
        entityBuilder.property("totalCost", 8)
            .id(6, 5836041679971116686L).flags(2)
        ;
        entityBuilder.entityDone();
    }

    /**
     * Declares DiaryExpense with 16 properties whose ids run 1 to 16 in declaration order, so the
     * last one, syncStatus, is the property lastPropertyId names.
     */
    private static void buildEntityDiaryExpense(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("DiaryExpense");
        entityBuilder.id(2, 5227316161578962516L).lastPropertyId(16, 4083126295870726891L);
        
        entityBuilder.flags(1);
        entityBuilder.property("obId", 6)
            .id(1, 3927007246987558832L).flags(1)
        ;
        entityBuilder.property("mId", 9)
            .id(2, 7793031478311635604L)
        ;
        // sId uses code 6 with flags 4 here, but ExpenseHeading.sId uses code 5 with flags 2 and
        // FertilizerCalcItem.sId uses code 6 with flags 2, so fields with the same name differ in
        // type from one entity to the next.
        entityBuilder.property("sId", 6)
            .id(3, 5770709066925733833L).flags(4)
        ;
        entityBuilder.property("amount", 8)
            .id(4, 517944887960878210L).flags(2)
        ;
        entityBuilder.property("farmercropid", 5)
            .id(5, 5398090678766645437L).flags(2)
        ;
        entityBuilder.property("cropName", 9)
            .id(6, 8565008823927792750L)
        ;
        entityBuilder.property("nepaliDate", 9)
            .id(7, 739315929164457779L)
        ;
        entityBuilder.property("englishDate", 9)
            .id(8, 7020497922013344564L)
        ;
        entityBuilder.property("description", 9)
            .id(9, 8872149591551281687L)
        ;
        entityBuilder.property("expheadingid", 5)
            .id(10, 361855894185859015L).flags(2)
        ;
        entityBuilder.property("expheadingName", 9)
            .id(11, 3149334377252557688L)
        ;
        entityBuilder.property("phaseid", 5)
            .id(12, 2700394301914152158L).flags(2)
        ;
        entityBuilder.property("phaseName", 9)
            .id(13, 6270766636313407868L)
        ;
        entityBuilder.property("photo", 9)
            .id(14, 6661372777643018949L)
        ;
        entityBuilder.property("offlinePhoto", 9)
            .id(15, 3577076226267792975L)
        ;
        entityBuilder.property("syncStatus", 1)
            .id(16, 4083126295870726891L).flags(4)
        ;
        entityBuilder.entityDone();
    }

    /**
     * In ExpenseHeading the first property, carrying flags 1, is named mId. DiaryExpense has its
     * own mId with code 9 and no flags, so the same name plays a different part in each entity.
     */
    private static void buildEntityExpenseHeading(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("ExpenseHeading");
        entityBuilder.id(10, 7906979763735847969L).lastPropertyId(4, 6015921900633396242L);
        
        entityBuilder.flags(1);
        entityBuilder.property("mId", 6)
            .id(1, 1658474248948555947L).flags(1)
        ;
        entityBuilder.property("sId", 5)
            .id(2, 3689399456216288503L).flags(2)
        ;
        entityBuilder.property("name", 9)
            .id(3, 4806853478722307630L)
        ;
        entityBuilder.property("photo", 9)
            .id(4, 6015921900633396242L)
        ;
        entityBuilder.entityDone();
    }

    /**
     * Farm uses ids 1 to 13 but declares some out of order: sid (3) comes before name (2), and lat
     * (12) comes before lon (11). lastPropertyId follows the highest id, isDeleted at 13.
     */
    private static void buildEntityFarm(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("Farm");
        entityBuilder.id(3, 5691323419549820144L).lastPropertyId(13, 1384123599248540644L);
        
        entityBuilder.flags(1);
        entityBuilder.property("id", 6)
            .id(1, 8235049820393260677L).flags(1)
        ;
        entityBuilder.property("sid", 6)
            .id(3, 7558300485595796766L).flags(4)
        ;
        entityBuilder.property("name", 9)
            .id(2, 4528364333198175774L)
        ;
        entityBuilder.property("irrigation", 9)
            .id(4, 7079985314932686743L)
        ;
        entityBuilder.property("landMeasurementType", 9)
            .id(5, 5022101645521846494L)
        ;
        entityBuilder.property("area", 8)
            .id(6, 7160470742631286077L).flags(2)
        ;
        entityBuilder.property("polygon", 9)
            .id(7, 5951756604232091219L)
        ;
        // a, b and c appear in FarmerAddedCrop with the same code and flags, and each entity gives
        // them its own uids.
        entityBuilder.property("a", 5)
            .id(8, 4073274579186100482L).flags(2)
        ;
        entityBuilder.property("b", 5)
            .id(9, 4897777230875098646L).flags(2)
        ;
        entityBuilder.property("c", 5)
            .id(10, 7941843926319376758L).flags(2)
        ;
        entityBuilder.property("lat", 8)
            .id(12, 4213304448074679716L).flags(2)
        ;
        entityBuilder.property("lon", 8)
            .id(11, 6101181418734684898L).flags(2)
        ;
        entityBuilder.property("isDeleted", 1)
            .id(13, 1384123599248540644L).flags(4)
        ;
        entityBuilder.entityDone();
    }

    /**
     * FarmerAddedCrop uses every id from 1 to 21. categoryId (20), categoryName (21) and
     * nepaliPlantationDate (19) sit among lower ids, and the four flag-like fields appear in the
     * order 16, 18, 17, 15. lastPropertyId names categoryName at 21.
     */
    private static void buildEntityFarmerAddedCrop(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("FarmerAddedCrop");
        entityBuilder.id(5, 6321487711704164677L).lastPropertyId(21, 5286305733522479945L);
        
        entityBuilder.flags(1);
        entityBuilder.property("mId", 6)
            .id(1, 4169210149406589770L).flags(1)
        ;
        entityBuilder.property("farmer_crop_id", 5)
            .id(2, 5530817043402314117L).flags(2)
        ;
        // cropInfoId here is code 5 with flags 4, while Step.cropInfoId is code 5 with flags 2 and
        // BusinessPlan.cropInfoId is code 6 with flags 4.
        entityBuilder.property("cropInfoId", 5)
            .id(3, 8706857378669508601L).flags(4)
        ;
        entityBuilder.property("categoryId", 5)
            .id(20, 1461304660368599818L).flags(4)
        ;
        entityBuilder.property("categoryName", 9)
            .id(21, 5286305733522479945L)
        ;
        entityBuilder.property("name", 9)
            .id(4, 1850876926381512416L)
        ;
        entityBuilder.property("farm_id", 5)
            .id(5, 7602180382691575048L).flags(2)
        ;
        entityBuilder.property("farmName", 9)
            .id(6, 213945574008120737L)
        ;
        entityBuilder.property("cropArea", 8)
            .id(7, 3812177701537286474L).flags(2)
        ;
        entityBuilder.property("a", 5)
            .id(8, 249413003891782737L).flags(2)
        ;
        entityBuilder.property("b", 5)
            .id(9, 1667917866730599970L).flags(2)
        ;
        entityBuilder.property("c", 5)
            .id(10, 1233949534049975905L).flags(2)
        ;
        entityBuilder.property("plantationDate", 9)
            .id(11, 4861743216987239910L)
        ;
        entityBuilder.property("nepaliPlantationDate", 9)
            .id(19, 7544476136553461080L)
        ;
        entityBuilder.property("photo", 9)
            .id(12, 8461391442747861110L)
        ;
        entityBuilder.property("landMeasurementUnit", 9)
            .id(13, 7280585487212224498L)
        ;
        entityBuilder.property("notifyMessage", 9)
            .id(14, 2776779427292687136L)
        ;
        entityBuilder.property("isScheduled", 1)
            .id(16, 2777577069713864628L).flags(4)
        ;
        entityBuilder.property("isSync", 1)
            .id(18, 1235723920288308528L).flags(4)
        ;
        entityBuilder.property("isDelete", 1)
            .id(17, 8605561643157837364L).flags(4)
        ;
        entityBuilder.property("isSelected", 1)
            .id(15, 7143155270352367592L).flags(4)
        ;
        entityBuilder.entityDone();
    }

    /**
     * FertilizerCalcItem has eleven properties, ids 1 to 11 in declaration order, so
     * lastPropertyId matches order, the last one declared.
     */
    private static void buildEntityFertilizerCalcItem(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("FertilizerCalcItem");
        entityBuilder.id(13, 4379656066446317189L).lastPropertyId(11, 2985611202155720592L);
        
        entityBuilder.flags(1);
        entityBuilder.property("obId", 6)
            .id(1, 8049751711706175239L).flags(1)
        ;
        entityBuilder.property("sId", 6)
            .id(2, 7988944122904737233L).flags(2)
        ;
        entityBuilder.property("cropInfo", 5)
            .id(3, 5626753059574480620L).flags(2)
        ;
        entityBuilder.property("cropInfoName", 9)
            .id(4, 2863579660243137634L)
        ;
        entityBuilder.property("description", 9)
            .id(5, 7555758873573021459L)
        ;
        entityBuilder.property("phase", 5)
            .id(6, 1541204067275045224L).flags(2)
        ;
        entityBuilder.property("phaseName", 9)
            .id(7, 6285352846340102264L)
        ;
        entityBuilder.property("whenX", 9)
            .id(8, 2856578691677318426L)
        ;
        entityBuilder.property("crop_image", 9)
            .id(9, 7467560728687901806L)
        ;
        entityBuilder.property("phase_image", 9)
            .id(10, 1261370095010696738L)
        ;
        entityBuilder.property("order", 5)
            .id(11, 2985611202155720592L).flags(2)
        ;
        entityBuilder.entityDone();
    }

    /**
     * FertilizerPerPhase has nine properties, ids 1 to 9 in order. quantity uses code 9 like
     * fertilizerName and unit, unlike DiaryExpense.amount, which uses 8.
     */
    private static void buildEntityFertilizerPerPhase(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("FertilizerPerPhase");
        entityBuilder.id(14, 2415561768711728865L).lastPropertyId(9, 1733305244001411004L);
        
        entityBuilder.flags(1);
        entityBuilder.property("obId", 6)
            .id(1, 4304726123170654420L).flags(1)
        ;
        entityBuilder.property("sId", 6)
            .id(2, 2501651722102433559L).flags(2)
        ;
        // fertilizerCalcItemId has the same code as FertilizerCalcItem.obId (6) but is an ordinary
        // property with flags 2. No relation is declared, so the link between the two rows rests
        // only on the stored value.
        entityBuilder.property("fertilizerCalcItemId", 6)
            .id(3, 7919761586241074131L).flags(2)
        ;
        entityBuilder.property("fertilizer", 5)
            .id(4, 3562357593223245995L).flags(2)
        ;
        entityBuilder.property("fertilizerName", 9)
            .id(5, 3596184529873646725L)
        ;
        entityBuilder.property("instruction", 9)
            .id(6, 6942797661048668192L)
        ;
        entityBuilder.property("phaseInfo", 5)
            .id(7, 8376201485280932840L).flags(2)
        ;
        entityBuilder.property("quantity", 9)
            .id(8, 8799126586177992288L)
        ;
        entityBuilder.property("unit", 9)
            .id(9, 1733305244001411004L)
        ;
        entityBuilder.entityDone();
    }

    /**
     * LiveStockActivity has entity id 16, the highest, which is why getModel() passes its uid to
     * lastEntityId; its properties run 1 to 9 in declaration order.
     */
    private static void buildEntityLiveStockActivity(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("LiveStockActivity");
        entityBuilder.id(16, 2049947050242462105L).lastPropertyId(9, 3523727630715799034L);
        
        // Here the first property, carrying flags 1, is mId. The field literally named id below is
        // an ordinary property with code 5 and flags 2.
        entityBuilder.property("mId", 6)
            .id(1, 8304929267049209611L).flags(1)
        ;
        entityBuilder.property("id", 5)
            .id(2, 4966243419769460167L).flags(2)
        ;
        entityBuilder.property("description", 9)
            .id(3, 6273590230308565471L)
        ;
        entityBuilder.property("image", 9)
            .id(4, 7655496718223821767L)
        ;
        entityBuilder.property("livestock", 5)
            .id(5, 2964164852389718579L).flags(2)
        ;
        entityBuilder.property("livestock_name", 9)
            .id(6, 6349178117866368134L)
        ;
        entityBuilder.property("name", 9)
            .id(7, 3406347353609231596L)
        ;
        entityBuilder.property("notification_icon", 9)
            .id(8, 7980308738069234477L)
        ;
        entityBuilder.property("order", 5)
            .id(9, 3523727630715799034L).flags(2)
        ;
        entityBuilder.entityDone();
    }

    /**
     * Declares SubscribedLivestock, entity id 15, with six properties whose ids run 1 to 6, and no
     * entity-level flags() call.
     */
    private static void buildEntitySubscribedLivestock(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("SubscribedLivestock");
        entityBuilder.id(15, 6246676556092623509L).lastPropertyId(6, 6204384808242244542L);
        
        entityBuilder.property("mId", 6)
            .id(1, 8767572635269614513L).flags(1)
        ;
        // livestockId carries flags 4, whereas LiveStockActivity.livestock, also code 5, carries
        // flags 2.
        entityBuilder.property("livestockId", 5)
            .id(2, 3675269188651791493L).flags(4)
        ;
        entityBuilder.property("name", 9)
            .id(3, 3422741638274169997L)
        ;
        entityBuilder.property("name_nepali", 9)
            .id(4, 7679377381570654913L)
        ;
        entityBuilder.property("photo", 9)
            .id(5, 6468242629966280770L)
        ;
        entityBuilder.property("isSync", 1)
            .id(6, 6204384808242244542L).flags(4)
        ;
        entityBuilder.entityDone();
    }

    /**
     * Market declares ids 1 to 13 and 15, with 14 absent. lastPropertyId names productNameEng at
     * 15, so any new property needs an id above 15.
     */
    private static void buildEntityMarket(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("Market");
        entityBuilder.id(7, 880302364906230555L).lastPropertyId(15, 8643841443239342961L);
        
        entityBuilder.flags(1);
        entityBuilder.property("id", 6)
            .id(1, 3919311762768618460L).flags(1)
        ;
        // sid is code 5 here, unlike Farm.sid, which is code 6.
        entityBuilder.property("sid", 5)
            .id(2, 343520342306338733L).flags(4)
        ;
        entityBuilder.property("date", 9)
            .id(3, 5853483308236329935L)
        ;
        entityBuilder.property("market", 5)
            .id(4, 490892301938778410L).flags(2)
        ;
        entityBuilder.property("marketName", 9)
            .id(5, 4104669391093330414L)
        ;
        entityBuilder.property("nepDate", 9)
            .id(6, 7224263144007450228L)
        ;
        entityBuilder.property("nepaliPara", 9)
            .id(7, 4106149900298982623L)
        ;
        entityBuilder.property("productId", 5)
            .id(8, 4666084094061151565L).flags(2)
        ;
        entityBuilder.property("productName", 9)
            .id(9, 5913099340844410341L)
        ;
        entityBuilder.property("productNameEng", 9)
            .id(15, 8643841443239342961L)
        ;
        // The four retail and wholesale bounds all use code 8 with flags 2, matching the money
        // fields in BusinessPlan.
        entityBuilder.property("retailMax", 8)
            .id(10, 4731307896086125779L).flags(2)
        ;
        entityBuilder.property("retailMin", 8)
            .id(11, 6585685860880825273L).flags(2)
        ;
        entityBuilder.property("wholesaleMax", 8)
            .id(12, 7214732923872132406L).flags(2)
        ;
        entityBuilder.property("wholesaleMin", 8)
            .id(13, 5148664019323526601L).flags(2)
        ;
        entityBuilder.entityDone();
    }

    /**
     * Declares Phase with seven properties, ids 1 to 7 in order. Its first property is spelled mid
     * in lower case, unlike the mId used in other entities, and names are passed exactly as
     * written.
     */
    private static void buildEntityPhase(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("Phase");
        entityBuilder.id(8, 7542652125494533502L).lastPropertyId(7, 5582060699296618304L);
        
        entityBuilder.flags(1);
        entityBuilder.property("mid", 6)
            .id(1, 6617410143393370359L).flags(1)
        ;
        entityBuilder.property("name", 9)
            .id(2, 4123108339477154788L)
        ;
        entityBuilder.property("order", 5)
            .id(3, 3591800100404458552L).flags(2)
        ;
        entityBuilder.property("cropName", 9)
            .id(4, 517255035564512315L)
        ;
        entityBuilder.property("sPhaseId", 5)
            .id(5, 52715788423552287L).flags(2)
        ;
        entityBuilder.property("cropInfo", 5)
            .id(6, 2704682354332414283L).flags(2)
        ;
        entityBuilder.property("photo", 9)
            .id(7, 5582060699296618304L)
        ;
        entityBuilder.entityDone();
    }

    /**
     * Step uses ids 1 to 8. serverId, which holds the highest id (8), is declared second, and
     * lastPropertyId follows it.
     */
    private static void buildEntityStep(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("Step");
        entityBuilder.id(6, 4064266387032900218L).lastPropertyId(8, 669980441614898541L);
        
        entityBuilder.flags(1);
        entityBuilder.property("id", 6)
            .id(1, 517852040269795466L).flags(1)
        ;
        entityBuilder.property("serverId", 5)
            .id(8, 669980441614898541L).flags(2)
        ;
        entityBuilder.property("name", 9)
            .id(2, 6083578472917738748L)
        ;
        entityBuilder.property("order", 5)
            .id(3, 1612598254622471169L).flags(2)
        ;
        entityBuilder.property("description", 9)
            .id(4, 7927781309123214883L)
        ;
        entityBuilder.property("activityID", 5)
            .id(5, 3382306261485714848L).flags(2)
        ;
        entityBuilder.property("cropInfoId", 5)
            .id(6, 251040808468228725L).flags(2)
        ;
        entityBuilder.property("image", 9)
            .id(7, 7159897824899622016L)
        ;
        entityBuilder.entityDone();
    }

    /**
     * AppNotification has entity id 1, the lowest, yet is built last. Its ids 1 to 12 are all in
     * use, with largeIconUrl (11) and seenDateTime (12) declared next to lower ids rather than at
     * the end.
     */
    private static void buildEntityAppNotification(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("AppNotification");
        entityBuilder.id(1, 5019639428871213807L).lastPropertyId(12, 7620576273140517194L);
        
        entityBuilder.flags(1);
        // obId carries flags 3 here, where every other entity's first property carries 1.
        entityBuilder.property("obId", 6)
            .id(1, 8239398262556713065L).flags(3)
        ;
        // serverId uses code 9 here but code 5 in ActivityCalender and Step.
        entityBuilder.property("serverId", 9)
            .id(2, 2834196108532215639L)
        ;
        entityBuilder.property("smallIconUrl", 9)
            .id(3, 604991262173713199L)
        ;
        entityBuilder.property("largeIconUrl", 9)
            .id(11, 6310596449023574381L)
        ;
        entityBuilder.property("date", 9)
            .id(4, 1641179940703432241L)
        ;
        entityBuilder.property("seenDateTime", 9)
            .id(12, 7620576273140517194L)
        ;
        entityBuilder.property("title", 9)
            .id(5, 6518492343804369491L)
        ;
        entityBuilder.property("body", 9)
            .id(6, 6505167815852800443L)
        ;
        entityBuilder.property("type", 9)
            .id(7, 4335332527342657832L)
        ;
        entityBuilder.property("data", 9)
            .id(8, 4847491041223757785L)
        ;
        entityBuilder.property("clickAction", 9)
            .id(9, 4133226259961349475L)
        ;
        // seen uses code 1 with flags 2, while every other code-1 property in this model carries
        // flags 4.
        entityBuilder.property("seen", 1)
            .id(10, 3654443408050829550L).flags(2)
        ;
        // Closes AppNotification, the last entity; getModel() calls build() as soon as this method
        // returns.
        entityBuilder.entityDone();
    }
    
}
