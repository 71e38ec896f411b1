package com.fenriria.geokrishi_farm_adbl.retrofit

import com.fenriria.geokrishi_farm_adbl.features.changepassword.dto.ChangePasswordRequest
import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.dto.CropHealthSubscribed
import com.fenriria.geokrishi_farm_adbl.features.common_health_responses.subscribed_answer.dto.CropHealthAnswer
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dto.District
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dto.FarmDetailRequest
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dto.Municipality
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.addfarm.dto.Province
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.cropdetail.dto.CropInfoGuide
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.dto.FarmerDetail
import com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.dto.UserPassword
import com.fenriria.geokrishi_farm_adbl.features.dashboard.feedback.dto.FeedBackRequest
import com.fenriria.geokrishi_farm_adbl.features.forgetpassword.confirmpassword.dto.ConfirmPassword
import com.fenriria.geokrishi_farm_adbl.features.forgetpassword.dto.HelpDesk
import com.fenriria.geokrishi_farm_adbl.features.forgetpassword.dto.ResetPassword
import com.fenriria.geokrishi_farm_adbl.features.livestock.activity_advisory.LSActivity
import com.fenriria.geokrishi_farm_adbl.features.livestock.activity_advisory.LSActivityDetail
import com.fenriria.geokrishi_farm_adbl.features.livestock.forms.ai.AI
import com.fenriria.geokrishi_farm_adbl.features.livestock.forms.deworming.Deworm
import com.fenriria.geokrishi_farm_adbl.features.livestock.forms.vaccine.Vaccine
import com.fenriria.geokrishi_farm_adbl.features.livestock.forms.vaccine.VaccineInjection
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.Breed
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.buffalo.Buffalo
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.cow.Cow
import com.fenriria.geokrishi_farm_adbl.features.livestock.inventory.goat.Goat
import com.fenriria.geokrishi_farm_adbl.features.livestock.plan.livestockdownload.Livestock
import com.fenriria.geokrishi_farm_adbl.features.login.dto.LoginRequest
import com.fenriria.geokrishi_farm_adbl.features.login.dto.ServiceToken
import com.fenriria.geokrishi_farm_adbl.features.login.dto.TokenData
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.create_product.dto.ProductRequest
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.create_product.title.ProductTitle
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.dto.CropCultivate
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.dto.CropCultivateReq
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.fragments.cultivatecrop.dto.CropCategory
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_cultivate.payment.dto.Subscription
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto.CropHealthReaction
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto.CropHealthRequest
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto.QuestionReactionRequest
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.crop_health.dto.TagItem
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.csa_category.dto.CSACategory
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto.CSAActivity
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto.CSAActivityInfo
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.csa.fragment.dto.MarkedReadCSA
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.dto.BusinessPlanDto
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.crop.dto.FertilizerCalcItemDto
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.crop_health_response.dto.CropHealthFeedback
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto.CropHealthExt
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto.EsewaPaymentReq
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto.MelderelPaymentReq
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto.SendMCAndExpenses
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.home.dto.TransactionSlot
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.market.dto.MarketProduct
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.crop_fc.dto.CropFC
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.crop_fc.dto.CropInfoDetail
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.crop_fc.dto.GovFCReq
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.crop_fc.dto.GovFCRes
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.dto.MenuCategories
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.dto.OrganizationCategory
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.dto.Organization
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.organization_link.dto.OrgLinks
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.dto.VideoCategory
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.dto.VideoLink
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.video.dto.VideoSubCategory
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.livestock.dto.LivestockGuide
import com.fenriria.geokrishi_farm_adbl.features.newdashboard.market.dto.MarketGraph
import com.fenriria.geokrishi_farm_adbl.features.notification.dto.NIDs
import com.fenriria.geokrishi_farm_adbl.features.notification.dto.NotificationRxRequest
import com.fenriria.geokrishi_farm_adbl.features.notification.dto.NotificationRxResponse
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Activity
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.AppVersion
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.DiaryExpense
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.ExpenseHeading
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Farm
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.FarmerAddedCrop
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Market
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Phase
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.Step
import com.fenriria.geokrishi_farm_adbl.features.objectbox.entity.livestockentity.SubscribedLivestock
import com.fenriria.geokrishi_farm_adbl.features.profile_update.dto.UpdateProfile
import com.fenriria.geokrishi_farm_adbl.features.signup.dto.OTPRequest
import com.fenriria.geokrishi_farm_adbl.features.signup.dto.OTPResponse
import com.fenriria.geokrishi_farm_adbl.features.signup.dto.OTPTokenRequest
import com.fenriria.geokrishi_farm_adbl.features.signup.dto.SignUpRequest
import com.fenriria.geokrishi_farm_adbl.features.register.groups.dto.GroupRegister
import com.fenriria.geokrishi_farm_adbl.features.weather.dto.WeatherCity
import com.fenriria.geokrishi_farm_adbl.features.weather.dto.WeatherDetail
import com.fenriria.geokrishi_farm_adbl.features.weather.dto.WeatherPalika
import com.fenriria.geokrishi_farm_adbl.features.weather.fragment.daily.dto.DailyWeather

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The app's server API, relative to NetworkModule.API_BASE_URL (".../api/"), and the only record of it.
 *
 * - JSON both ways; an object's keys are its class's field names (or their @SerializedName).
 * - The signed-in farmer is the one of the Authorization token; "farmer" paths are that farmer's.
 * - Writes answer a [DefaultResponse] whose message is shown to the user; its data is named where used.
 * - A failure answers a non-2xx status with a JSON body {"message": "..."}.
 * - Paged lists take page (from 1) and answer {"results": [...], "nextPage": n or null}, except
 *   crop-health/subscribed-questions, which answers [CropHealthSubscribed] (next_page).
 * - Multipart uploads carry the record as a JSON part and each file as a part with a file name.
 * - A null @Query or @Part is left out of the request.
 */
interface RetrofitService {

    // Sign-in, account and profile

    /** Trades the service token of the host app of [organization] for a session. */
    @POST("auth/{organization}/service-token")
    fun sendServiceTokenRequest(
        @Path("organization") organization: String,
        @Body serviceToken: ServiceToken
    ): Call<DefaultResponse<TokenData>>

    /**
     * Signs in with the credentials of LoginRequest. It answers the same
     * DefaultResponse<TokenData> as the service-token exchange above, so a change to TokenData
     * affects both ways of signing in.
     */
    @POST("auth/login")
    fun sendLoginRequest(@Body loginRequest: LoginRequest): Call<DefaultResponse<TokenData>>

    /** Registers a new farmer. */
    @POST("farmers")
    fun sendSignupRequest(@Body signUpRequest: SignUpRequest): Call<DefaultResponse<String>>

    /** Sends a one-time password to a mobile number. */
    @POST("otp")
    fun sendOTPObtainRequest(@Body otpRequest: OTPRequest): Call<OTPResponse>

    /**
     * Checks the one-time password sent by sendOTPObtainRequest. Unlike that call, it answers a
     * DefaultResponse rather than an OTPResponse, so the two results are read differently.
     */
    @POST("otp/verification")
    fun sendOTPVerificationRequest(@Body otpTokenRequest: OTPTokenRequest): Call<DefaultResponse<String>>

    /** Registers a group or an enterprise ([role]). */
    @POST("registrations/{role}")
    fun sendGroupOrEnterpriseRequest(
        @Path("role") role: String,
        @Body groupRegister: GroupRegister
    ): Call<DefaultResponse<String>>

    /** Sends a password-reset code. */
    @POST("password/reset")
    fun sendVerificationPasswordRequest(@Body resetPassword: ResetPassword): Call<DefaultResponse<String>>

    /** Sets a new password with a reset code. */
    @POST("password/confirmation")
    fun sendConfirmPasswordRequest(@Body confirmPassword: ConfirmPassword): Call<DefaultResponse<String>>

    /**
     * Changes the password of the farmer of the Authorization token, which is why the path carries
     * no id.
     */
    @PUT("password")
    fun sendChangePasswordRequest(@Body changePasswordRequest: ChangePasswordRequest): Call<DefaultResponse<String>>

    /** Deletes the farmer's account; the password confirms it. */
    @HTTP(method = "DELETE", path = "farmer", hasBody = true)
    fun sendFarmerDeleteRequest(@Body userPassword: UserPassword): Call<DefaultResponse<String>>

    /** The farmer's profile and farms. */
    @GET("farmer")
    fun sendFarmerProfileRequest(): Call<FarmerDetail>

    /** Updates the profile. */
    @PUT("farmer")
    fun sendProfileUpdateRequest(@Body profile: UpdateProfile): Call<DefaultResponse<String>>

    /** Records a sign-in with the app version: body {"version": "..."}. */
    @POST("last-logins")
    fun sendVersionForLastLoginRecordRequest(@Body body: HashMap<String, String>): Call<DefaultResponse<String>>

    /**
     * Sends the farmer's feedback; the message of the answer is what the user sees.
     */
    @POST("feedbacks")
    fun sendFeedBackRequest(@Body feedBackRequest: FeedBackRequest): Call<DefaultResponse<String>>

    /** The help-desk and hotline numbers. */
    @GET("helpdesk")
    fun sendHotlineNumbersAndDetailsRequest(): Call<HelpDesk>

    /** The latest app version and what it brings. */
    @GET("app-version")
    fun getAppVersion(): Call<AppVersion>

    // Places

    @GET("provinces")
    fun sendListOfProvinceRequest(): Call<List<Province>>

    /**
     * Every district of every province. It uses the same path as the call below but with no
     * province query, so no filter is sent.
     */
    @GET("districts")
    fun sendListOfAllDistrictRequest(): Call<List<District>>

    /**
     * The districts of one province. provinceId is a non-null Int, so the query is always sent;
     * use the call above to get all districts.
     */
    @GET("districts")
    fun sendListOfDistrictRequest(@Query("province") provinceId: Int): Call<List<District>>

    /**
     * The municipalities of one district. districtId cannot be null, so this call always filters
     * by district.
     */
    @GET("municipalities")
    fun sendListOfMunicipalityRequest(@Query("district") districtId: Int): Call<List<Municipality>>

    // Weather

    /** The cities that weather can be shown for. */
    @GET("weather/cities")
    fun sendRequestForWeatherCities(): Call<List<WeatherCity>>

    /** The weather places (palikas) of a district. */
    @GET("weather/palikas")
    fun sendListOfPalikaRequest(@Query("district") districtId: Int): Call<List<WeatherPalika>>

    /** The farmer's weather place. */
    @GET("farmer/weather-city")
    fun getUserWeatherCity(): Call<WeatherPalika>

    /** Sets the farmer's weather place: body {"weather_palika_id": gid}; answers the place. */
    @PUT("farmer/weather-city")
    fun notifyUserSelectedWeatherCityToServer(@Body body: HashMap<String, Long>): Call<WeatherPalika>

    /** The coming hours' weather at a point; appId is the weather service's key. */
    @GET("weather/hourly")
    fun sendWeatherRequest(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("appId") appId: String
    ): Call<WeatherDetail>

    /** The weather of the next [count] days at a point, described in [language]. */
    @GET("weather/daily")
    fun sendWeeklyWeatherRequest(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("language") language: String,
        @Query("count") count: Int,
        @Query("appId") appId: String
    ): Call<DailyWeather>

    // Farms

    /** The farmer's farms, as the local Farm entity. */
    @GET("farms")
    fun sendFarmListRequest(): Call<List<Farm>>

    /** The farmer's farms, as the crop screens pick them. */
    @GET("farms")
    fun sendFarmRequest(): Call<List<com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.cropdetail.dto.Farm>>

    /**
     * One farm by its id. The id is an Int here, while the update and delete below take it as a
     * String; both become the same path segment.
     */
    @GET("farms/{id}")
    fun sendFarmDetailsRequest(
        @Path("id") farmId: Int
    ): Call<com.fenriria.geokrishi_farm_adbl.features.dashboard.farmer.detail.cropdetail.dto.Farm>

    /** Adds a farm. */
    @POST("farms")
    fun sendFarmDetailRequest(@Body farmDetailRequest: FarmDetailRequest): Call<DefaultResponse<String>>

    /**
     * Edits a farm with the same body that adds one. Retrofit URL-encodes the String id into the
     * path, so it must be the bare farm id.
     */
    @PUT("farms/{id}")
    fun sendFarmUpdateRequest(
        @Path("id") id: String,
        @Body farmDetailRequest: FarmDetailRequest
    ): Call<DefaultResponse<String>>

    /**
     * Deletes a farm by the same String id that the update above takes.
     */
    @DELETE("farms/{id}")
    fun sendFarmDeleteRequest(@Path("id") id: String): Call<DefaultResponse<String>>

    // Crops, the farmer's crops and their guides

    @GET("crop-categories")
    fun sendListOfCategoryRequest(): Call<List<CropCategory>>

    /** The crops of a category that suit a farm in a month (1-12). */
    @GET("crops")
    fun sendCropCultivateListRequest(
        @Query("category") categoryId: Int,
        @Query("month") month: Int,
        @Query("farm") farmId: Int
    ): Call<List<CropCultivate>>

    /** The farmer's crops. */
    @GET("farmer-crops")
    fun getFarmerCropList(): Call<List<FarmerAddedCrop>>

    /** Subscribes a crop on a farm; answers the new farmer's crop with its guide. */
    @POST("farmer-crops")
    fun sendCropInfoGuideListRequest(@Body request: CropCultivateReq): Call<CropInfoGuide>

    /** Saves the area, farm and plantation date of the farmer's crops (the ones edited in the business plan). */
    @PUT("farmer-crops")
    fun updateBusinessPlanRequest(@Body farmerAddedCropList: ArrayList<FarmerAddedCrop>): Call<DefaultResponse<String>>

    /**
     * Deletes a farmer's crop by its farmer-crop id, not the crop's catalogue id. To keep its
     * completed activities and expenses, call sendDataBeforeDeleteRequest first.
     */
    @DELETE("farmer-crops/{id}")
    fun sendDeleteUserCropCultivateRequest(@Path("id") farmerCropId: Int): Call<DefaultResponse<String>>

    /** Keeps a farmer's crop's completed activities and expenses before the crop is deleted. */
    @POST("farmer-crops/history")
    fun sendDataBeforeDeleteRequest(@Body request: SendMCAndExpenses): Call<DefaultResponse<String>>

    /** The activities of a farmer's crop, with their dates and completion. */
    @GET("farmer-crops/{id}/activities")
    fun getFarmerCropActivityList(@Path("id") farmerCropId: Long): Call<List<Activity>>

    /** Marks an activity of a farmer's crop completed: body {"date": "yyyy-MM-dd"}. */
    @PUT("farmer-crops/{farmerCropId}/activities/{activityId}/completion")
    fun markActivityCompleted(
        @Path("farmerCropId") farmerCropId: Int,
        @Path("activityId") activityId: Int,
        @Body body: HashMap<String, String>
    ): Call<DefaultResponse<String>>

    /** The phases of a crop's guide. */
    @GET("crops/{id}/phases")
    fun getCropPhaseList(@Path("id") cropInfoId: Long): Call<List<Phase>>

    /** The steps of all activities of a crop's guide. */
    @GET("crops/{id}/steps")
    fun getCropStepList(@Path("id") cropInfoId: Long): Call<List<Step>>

    /** A crop's business-plan estimate (income, cost, profit and its items). */
    @GET("crops/{id}/business-plan")
    fun sendRequestForBusinessPlanEstimationByCropId(@Path("id") cropId: Int): Call<BusinessPlanDto>

    /** A crop's fertilizer plan, phase by phase. */
    @GET("crops/{id}/fertilizer-plan")
    fun sendRequestForFertilizerCalcByCropId(@Path("id") cropId: Long): Call<List<FertilizerCalcItemDto>>

    // Climate-smart agriculture

    @GET("csa/categories")
    fun sendCSACategoryListRequest(): Call<List<CSACategory>>

    /** The CSA activities of a category; all of them when [categoryId] is null. */
    @GET("csa/activities")
    fun sendCSAActivityListRequest(@Query("category") categoryId: Int?): Call<List<CSAActivity>>

    /** The information items of a CSA activity; all of them when [activityId] is null. */
    @GET("csa/activity-infos")
    fun sendCSAActivityInfoListRequest(@Query("activity") activityId: Int?): Call<List<CSAActivityInfo>>

    /** Marks a CSA activity read. */
    @POST("csa/reads")
    fun sendMarkedReadForCSAActivityInfo(@Body request: MarkedReadCSA): Call<DefaultResponse<String>>

    // Diary

    @GET("expense-headings")
    fun getExpenseHeadingList(): Call<List<ExpenseHeading>>

    /** Saves a diary expense: part "expense" (JSON) and parts "photo" (images); answers it with its server id (sId). */
    @Multipart
    @POST("diary-expenses")
    fun uploadDiaryExpense(
        @Part("expense") expense: DiaryExpense,
        @Part photos: List<MultipartBody.Part>
    ): Call<DiaryExpense>

    // Market

    /**
     * Market prices of a market, at the latest date or at [date] (yyyy-MM-dd); the farmer's own
     * market when [marketId] is null. [version] is the app's version.
     */
    @GET("market-prices")
    fun getMarketPriceList(
        @Query("market") marketId: Int?,
        @Query("version") version: String?,
        @Query("date") date: String?
    ): Call<List<Market>>

    /** A product's average, highest and lowest prices over the last [days] days (x in epoch ms). */
    @GET("market-prices/graph")
    fun sendMarketPriceDetailsForGraph(
        @Query("market") marketId: Int,
        @Query("product") productId: Int,
        @Query("days") days: Int?
    ): Call<MarketGraph>

    /** The prices of the farmer's crops, as one line of text (data). */
    @GET("market-prices/farmer-crops")
    fun sendFarmerCropsMarketPrices(): Call<DefaultResponse<String>>

    /** The farmer's produce listings, paged. */
    @GET("market/listings")
    fun getUserProduct(@Query("page") page: Int): Call<MarketProduct>

    /**
     * Adds a produce listing. The update and delete calls below take the listing's id as an Int.
     */
    @POST("market/listings")
    fun sendProductAddRequest(@Body request: ProductRequest): Call<DefaultResponse<String>>

    /** Changes a listing's price, quantity or date, or marks it sold (status "sold"). */
    @PUT("market/listings/{id}")
    fun sendProductUpdateRequest(@Path("id") id: Int, @Body request: ProductTitle): Call<DefaultResponse<String>>

    /**
     * Deletes a listing. To end a sale but keep the listing, set its status to "sold" through the
     * update above instead.
     */
    @DELETE("market/listings/{id}")
    fun sendRequestToDeleteProduct(@Path("id") id: Int): Call<DefaultResponse<String>>

    // Crop health

    /** The tags for crop-health questions of a type: "crop", "livestock" or "subscribed_crop_and_livestock". */
    @GET("tags")
    fun getTagItems(@Query("type") tag: String): Call<List<TagItem>>

    /**
     * Asks a crop or livestock health question: part "question" (JSON), parts "image" and parts
     * "audio" (files).
     */
    @Multipart
    @POST("crop-health/questions")
    fun sendCropHealthRequest(
        @Part("question") question: CropHealthRequest,
        @Part images: List<MultipartBody.Part>,
        @Part audios: List<MultipartBody.Part>
    ): Call<DefaultResponse<String>>

    /** The farmer's questions with the experts' answers and the farmer's replies. */
    @GET("crop-health/questions")
    fun getExtReplyList(): Call<List<CropHealthExt>>

    /** Replies in a question's thread. */
    @POST("crop-health/answers")
    fun sendPostResponses(@Body request: CropHealthFeedback): Call<DefaultResponse<String>>

    /** Edits the farmer's own reply. */
    @PUT("crop-health/answers/{id}")
    fun sendUpdateResponseRequest(@Path("id") id: Int, @Body request: CropHealthFeedback): Call<DefaultResponse<String>>

    /**
     * Deletes one of the farmer's own replies by the same answer id that the edit above takes.
     */
    @DELETE("crop-health/answers/{id}")
    fun sendDeleteResponseRequest(@Path("id") id: Int): Call<DefaultResponse<String>>

    /** Likes or dislikes an answer; answers the answer as it now stands. */
    @POST("crop-health/answer-reactions")
    fun sendCropHealthReactionRequest(@Body request: CropHealthReaction): Call<CropHealthExt.Answer>

    /** Other farmers' questions that are open to all, paged, of a tag ([annotation]) or of all tags. */
    @GET("crop-health/subscribed-questions")
    fun getCropHealthSubscribedQuestions(
        @Query("page") page: Int,
        @Query("annotation") annotation: String?
    ): Call<CropHealthSubscribed>

    /** The answers to one of those questions, paged. */
    @GET("crop-health/subscribed-questions/{id}/answers")
    fun getSubscribedAnswers(@Path("id") plantQueryId: Int, @Query("page") page: Int): Call<CropHealthAnswer>

    /** Likes or dislikes a question; answers the question as it now stands. */
    @POST("crop-health/question-reactions")
    fun sendCropHealthQuestionReactionRequest(@Body request: QuestionReactionRequest): Call<CropHealthSubscribed.PlantQuery>

    // Notifications

    /** Likes or dislikes a notification. */
    @POST("notifications/reactions")
    fun sendNotificationReactionRequest(@Body request: NotificationRxRequest): Call<NotificationRxResponse>

    /** Reports the notifications the farmer has seen, and when. */
    @POST("notifications/seen")
    fun sendSeenNotificationRequest(@Body seen: List<NIDs>): Call<DefaultResponse<String>>

    // Subscription and payments (the stand-in server answers unpaid)

    /** The farmer's crop slots: free, paid and used, and the charge of one more. */
    @GET("subscription")
    fun sendSubscriptionPaymentRequest(): Call<Subscription>

    /** Opens a pending transaction for one more crop slot. */
    @POST("transaction-slots")
    fun sendTransactionSlotRequest(): Call<TransactionSlot>

    /** Confirms an eSewa payment of a transaction. */
    @POST("payments/esewa")
    fun sendEsewaPaymentRequest(@Body request: EsewaPaymentReq): Call<DefaultResponse<String>>

    /** Confirms a Melderel payment of a transaction. */
    @POST("payments/melderel")
    fun sendMelderelPaymentRequest(@Body request: MelderelPaymentReq): Call<DefaultResponse<String>>

    // Menu

    /** The categories of a menu section ([type]). */
    @GET("menu-categories")
    fun sendMenuCategoryListRequest(@Query("type") type: String): Call<List<MenuCategories>>

    /**
     * The top-level organisation categories. Their ids feed the subcategory call below and
     * sendOrganizationListRequest.
     */
    @GET("organization-categories")
    fun sendOrganizationCategoryListRequest(): Call<List<OrganizationCategory>>

    /**
     * The sub-categories of one category, answered as the same OrganizationCategory type as the
     * top level.
     */
    @GET("organization-categories/{id}/subcategories")
    fun getOrganizationSecondSubCategoryListRequest(@Path("id") categoryId: Int): Call<List<OrganizationCategory>>

    /** The organisations (offices) of a category, in a district or in all. */
    @GET("organizations")
    fun sendOrganizationListRequest(
        @Query("category") categoryId: Int,
        @Query("district") districtId: String?
    ): Call<List<Organization>>

    /** The companies of a kind ([category], e.g. agri market or insurance), of a category of it, in a district or in all. */
    @GET("companies")
    fun sendOrgCompanyListRequest(
        @Query("category") category: String,
        @Query("categoryId") categoryId: Int?,
        @Query("district") districtId: String?
    ): Call<List<Organization>>

    /** The districts that have companies of a kind (and of a category of it). */
    @GET("companies/districts")
    fun sendDistrictForAlCompanyList(
        @Query("category") category: String,
        @Query("categoryId") categoryId: Int?
    ): Call<List<com.fenriria.geokrishi_farm_adbl.features.newdashboard.fragments.menu.office.dto.District>>

    /** The web links of organisations of a category. */
    @GET("organization-links")
    fun sendOrgLinkListRequest(@Query("category") category: String): Call<List<OrgLinks>>

    /**
     * The video categories. An id from this list is the required category of
     * sendVideoLinkListRequest.
     */
    @GET("video-categories")
    fun sendVideoCategoryListRequest(): Call<List<VideoCategory>>

    /**
     * The sub-categories of a video category. An id from this list is the optional subcategory of
     * sendVideoLinkListRequest.
     */
    @GET("video-categories/{id}/subcategories")
    fun sendVideoSubCategoryListRequest(@Path("id") categoryId: Int): Call<List<VideoSubCategory>>

    /** The videos of a category, or of one of its sub-categories. */
    @GET("videos")
    fun sendVideoLinkListRequest(
        @Query("category") categoryId: Int,
        @Query("subcategory") subCategoryId: Int?
    ): Call<List<VideoLink>>

    /** The crops of the menu's fertilizer calculator. */
    @GET("fertilizer-crops")
    fun sendCropFCListRequest(): Call<List<CropFC>>

    /**
     * One crop of the fertilizer calculator, by an id taken from sendCropFCListRequest.
     */
    @GET("fertilizer-crops/{id}")
    fun sendCropInfoDetailRequest(@Path("id") cropId: Int): Call<CropInfoDetail>

    /** The government-recommended fertilizer elements for a request. */
    @POST("fertilizer-recommendations")
    fun sendGovJTAFertilizerElements(@Body request: GovFCReq): Call<GovFCRes>

    // Livestock ([type] is "goat", "cattle" or "buffalo")

    /** The livestock of the catalogue. */
    @GET("livestock")
    fun sendLiveStockListRequest(): Call<List<Livestock>>

    /**
     * The breeds of one livestock type. As in the other livestock calls, type is "goat", "cattle"
     * or "buffalo".
     */
    @GET("breeds")
    fun getBreedListByType(@Query("type") type: String): Call<List<Breed>>

    /** The vaccines given to a type of livestock. */
    @GET("vaccines")
    fun getVaccineInjectionList(@Query("type") type: String): Call<List<VaccineInjection>>

    /** The farmer's goats, by breed group (farmerLivestock is a record's id). */
    @GET("farmer-livestock")
    fun getGoatList(@Query("type") type: String): Call<List<Goat>>

    /** The farmer's cattle, one by one. */
    @GET("farmer-livestock")
    fun getCowList(@Query("type") type: String): Call<List<Cow>>

    /**
     * Same path and query as getGoatList and getCowList; only the answered class differs. The type
     * value ("buffalo" here) must match the class, or the records are parsed into the wrong shape.
     */
    @GET("farmer-livestock")
    fun getBuffaloList(@Query("type") type: String): Call<List<Buffalo>>

    /**
     * Adds a goat record. Goats, cattle and buffaloes each have their own write path, but they
     * share one list path and one delete path.
     */
    @POST("farmer-livestock/goats")
    fun saveGoat(@Body goat: Goat): Call<DefaultResponse<String>>

    /**
     * Edits a goat record. The path id is its farmerLivestock id, the same id that deleteLivestock
     * takes.
     */
    @PUT("farmer-livestock/goats/{id}")
    fun updateGoat(@Path("id") farmerLivestock: Int, @Body goat: Goat): Call<DefaultResponse<String>>

    /**
     * Adds a cattle record, sent as a Cow.
     */
    @POST("farmer-livestock/cattle")
    fun saveCow(@Body cow: Cow): Call<DefaultResponse<String>>

    /**
     * Edits a cattle record by its farmerLivestock id.
     */
    @PUT("farmer-livestock/cattle/{id}")
    fun updateCow(@Path("id") farmerLivestock: Int, @Body cow: Cow): Call<DefaultResponse<String>>

    /**
     * Adds a buffalo record. The path segment is the plural "buffaloes", unlike the "buffalo" type
     * value of the list call.
     */
    @POST("farmer-livestock/buffaloes")
    fun saveBuffalo(@Body buffalo: Buffalo): Call<DefaultResponse<String>>

    /**
     * Edits a buffalo record by its farmerLivestock id.
     */
    @PUT("farmer-livestock/buffaloes/{id}")
    fun updateBuffalo(@Path("id") farmerLivestock: Int, @Body buffalo: Buffalo): Call<DefaultResponse<String>>

    /** Removes an animal record with its AI, vaccination and deworming records. */
    @DELETE("farmer-livestock/{id}")
    fun deleteLivestock(@Path("id") farmerLivestock: Int): Call<DefaultResponse<String>>

    /** The artificial inseminations of a cow or buffalo. */
    @GET("ai-records")
    fun getAIList(@Query("farmerLivestock") farmerLivestock: Int): Call<List<AI>>

    /**
     * Adds an AI record. Unlike getAIList, the request has no farmerLivestock parameter, so only
     * the body can name the animal.
     */
    @POST("ai-records")
    fun saveAI(@Body ai: AI): Call<DefaultResponse<String>>

    /**
     * Edits an AI record by the record's own id, not by the animal's farmerLivestock id.
     */
    @PUT("ai-records/{id}")
    fun updateAI(@Path("id") id: Int, @Body ai: AI): Call<DefaultResponse<String>>

    /**
     * Deletes one AI record. deleteLivestock removes all of them together with the animal.
     */
    @DELETE("ai-records/{id}")
    fun deleteAI(@Path("id") id: Int): Call<DefaultResponse<String>>

    /** The vaccinations of a cow or buffalo. */
    @GET("vaccinations")
    fun getVaccineList(@Query("farmerLivestock") farmerLivestock: Int): Call<List<Vaccine>>

    /**
     * Adds a vaccination. As with AI records, nothing outside the body names the animal.
     */
    @POST("vaccinations")
    fun saveVaccine(@Body vaccine: Vaccine): Call<DefaultResponse<String>>

    /**
     * Edits a vaccination by the record's own id, not by farmerLivestock.
     */
    @PUT("vaccinations/{id}")
    fun updateVaccine(@Path("id") id: Int, @Body vaccine: Vaccine): Call<DefaultResponse<String>>

    /**
     * Deletes one vaccination. The animal and its other records stay.
     */
    @DELETE("vaccinations/{id}")
    fun deleteVaccine(@Path("id") id: Int): Call<DefaultResponse<String>>

    /** The dewormings of a cow or buffalo. */
    @GET("dewormings")
    fun getDewormList(@Query("farmerLivestock") farmerLivestock: Int): Call<List<Deworm>>

    /**
     * Adds a deworming. As with AI records, nothing outside the body names the animal.
     */
    @POST("dewormings")
    fun saveDeworm(@Body deworm: Deworm): Call<DefaultResponse<String>>

    /**
     * Edits a deworming by the record's own id, not by farmerLivestock.
     */
    @PUT("dewormings/{id}")
    fun updateDeworm(@Path("id") id: Int, @Body deworm: Deworm): Call<DefaultResponse<String>>

    /**
     * Deletes one deworming. The animal and its other records stay.
     */
    @DELETE("dewormings/{id}")
    fun deleteDeworm(@Path("id") id: Int): Call<DefaultResponse<String>>

    /** The advisories for a type of livestock (livestockName is the type). */
    @GET("livestock-advisories")
    fun getActivityList(@Query("type") type: String): Call<List<LSActivity>>

    /** The pages of an advisory of that type. */
    @GET("livestock-advisories/{id}/pages")
    fun getActivityDetailList(@Path("id") activityId: Int, @Query("type") type: String): Call<List<LSActivityDetail>>

    /** Every livestock of the catalogue, with whether the farmer subscribes to its guide. */
    @GET("livestock-subscriptions")
    fun getFarmerSubscribedLivestock(): Call<List<SubscribedLivestock>>

    /** Adds a livestock to the farmer's: body {"livestockId": id, "isSubscribed": true or false}; answers its guide. */
    @POST("livestock-subscriptions")
    fun addOrSubscribeLivestock(@Body body: HashMap<String, Any>): Call<LivestockGuide>

    /**
     * Drops a livestock from the farmer's subscriptions. It takes the catalogue livestockId, the
     * one sent in addOrSubscribeLivestock's body, not a farmerLivestock id.
     */
    @DELETE("livestock-subscriptions/{livestockId}")
    fun deleteSubscribedLivestock(@Path("livestockId") livestockId: Int): Call<DefaultResponse<String>>
}
