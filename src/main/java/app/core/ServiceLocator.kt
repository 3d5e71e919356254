/*
 * Holds the app's shared set of module services, reached through one lazily created instance in
 * the companion object. Every property is lateinit, so setServices must run before any of them is
 * read; that one call fills all eighteen at once and uses a default stub for each null argument.
 * The explicit get functions give callers method-style access, and the JvmName annotations rename
 * the matching property getters so both can exist on the JVM. The publish service is fixed when
 * the instance is created and is not touched by setServices.
 */
package app.core

import app.live.stub.DefaultAdsManager
import app.live.stub.DefaultChatRoomLauncher
import app.live.stub.DefaultCommonService
import app.live.stub.DefaultDebugService
import app.live.stub.DefaultLaunchHelper
import app.live.stub.DefaultLiveRoomService
import app.live.stub.DefaultLoginHandler
import app.live.stub.DefaultPayHandler
import app.live.stub.DefaultTimelineNavigator
import app.live.stub.DefaultUserSession
import app.live.stub.DefaultViewFactory
import app.live.stub.EmptyFragmentFactory
import app.live.stub.EmptyPlayerService
import app.live.stub.EmptyRadioService
import app.live.stub.EmptyRouterService
import app.live.stub.EmptyShareService
import app.live.stub.NoOpConfigProvider
import app.live.stub.NoOpLiveCallback
import app.radio.play.RadioDramaController
import app.fragment.FragmentFactorySpec
import chat.room.ChatRoomController
import com.solrino.router.share.ShareService
import app.player.PlayerServiceSpec
import playback.PlayerController
import service.PersonModuleService
import kotlin.jvm.JvmStatic

class ServiceLocator {
    /**
     * On the JVM the property getter would also be getAccountService(), the same signature as the
     * function declared below, so it is renamed accountService() for Java callers. The private
     * setter means only setServices assigns it, and a read before that call throws
     * UninitializedPropertyAccessException.
     */
    @get:JvmName("accountService")
    lateinit var accountService: AccountService
        private set
    lateinit var loginService: UserSession
        private set
    @get:JvmName("commonService")
    lateinit var commonService: LiveService
        private set
    lateinit var shareService: ShareService
        private set
    lateinit var audioModuleService: PlayerController
        private set
    lateinit var chatService: PageNavigator
        private set
    lateinit var liveModuleService: RoomPageController
        private set
    lateinit var IMService: ChatRoomController
        private set
    lateinit var personService: PaymentService
        private set
    lateinit var videoModuleService: PlayerServiceSpec
        private set
    lateinit var groupModuleService: ModuleProvider
        private set
    lateinit var personModuleService: PersonModuleService
        private set
    @get:JvmName("giftModuleService")
    lateinit var giftModuleService: LiveRoomView
        private set
    @get:JvmName("commonExpandService")
    lateinit var commonExpandService: MallService
        private set
    @get:JvmName("radioModuleService")
    lateinit var radioModuleService: RadioDramaController
        private set
    lateinit var appShellService: ConfigService
        private set
    lateinit var readerModuleService: FragmentFactorySpec
        private set
    lateinit var debugService: DebugService
        private set

    /** The services that Kotlin callers also ask for by their getters. */
    fun getAccountService(): AccountService = accountService
    /**
     * Because the property getter is renamed, this is the only getCommonService() on the JVM, so
     * Java and Kotlin callers both end up here.
     */
    fun getCommonService(): LiveService = commonService
    fun getCommonExpandService(): MallService = commonExpandService
    fun getRadioModuleService(): RadioDramaController = radioModuleService
    fun getGiftModuleService(): LiveRoomView = giftModuleService

    /** The account service, under the names that some callers ask for it by. */
    fun getAccountManager(): AccountService = accountService
    /**
     * Returns the same object as getAccountManager and getAccountService; loginService is a
     * separate property of another type and is not what this returns.
     */
    fun getLoginManager(): AccountService = accountService

    /** The publish module is not in this tree: its stand-in answers. */
    private val publishService: PublishService = app.live.stub.EmptyPublishService()
    /**
     * The value is created once per ServiceLocator at construction, so every call returns the same
     * object and setServices never replaces it.
     */
    fun getPublishService(): PublishService = publishService

    /**
     * Every argument is optional: a null or omitted one is replaced by its default stub, so one
     * call sets all eighteen properties. A later call replaces every service, including those not
     * passed, with its default, so pass the full set each time.
     */
    fun setServices(
        accountService: AccountService? = null,
        loginService: UserSession? = null,
        commonService: LiveService? = null,
        shareService: ShareService? = null,
        audioModuleService: PlayerController? = null,
        chatService: PageNavigator? = null,
        liveModuleService: RoomPageController? = null,
        imService: ChatRoomController? = null,
        personService: PaymentService? = null,
        videoModuleService: PlayerServiceSpec? = null,
        groupModuleService: ModuleProvider? = null,
        personModuleService: PersonModuleService? = null,
        giftModuleService: LiveRoomView? = null,
        commonExpandService: MallService? = null,
        radioModuleService: RadioDramaController? = null,
        appShellService: ConfigService? = null,
        readerModuleService: FragmentFactorySpec? = null,
        debugService: DebugService? = null,
    ) {
        // The elvis operator picks the default whenever an argument is null, so passing null
        // explicitly acts the same as omitting it. For example, setServices(shareService = s)
        // stores s and also a fresh DefaultUserSession as accountService.
        this.accountService = accountService?:DefaultUserSession()
        this.loginService = loginService?:DefaultLoginHandler()
        this.commonService = commonService?:DefaultAdsManager()
        this.shareService = shareService?:EmptyShareService()
        this.audioModuleService = audioModuleService?:DefaultTimelineNavigator()
        this.chatService = chatService?:DefaultLaunchHelper()
        this.liveModuleService = liveModuleService?:DefaultLiveRoomService()
        // The parameter is imService, but the property keeps its capital IMService, so its Kotlin
        // getter is getIMService().
        this.IMService = imService?:DefaultChatRoomLauncher()
        this.personService = personService?:DefaultPayHandler()
        this.videoModuleService = videoModuleService?:EmptyPlayerService()
        this.groupModuleService = groupModuleService?:DefaultViewFactory()
        this.personModuleService = personModuleService?:EmptyRouterService()
        this.giftModuleService = giftModuleService?:NoOpLiveCallback()
        this.commonExpandService = commonExpandService?:DefaultCommonService()
        this.radioModuleService = radioModuleService?:EmptyRadioService()
        this.appShellService = appShellService?:NoOpConfigProvider()
        this.readerModuleService = readerModuleService?:EmptyFragmentFactory()
        this.debugService = debugService?:DefaultDebugService()
    }

    companion object {

        /** 单例. */
        @get:JvmName("instance")
        val instance: ServiceLocator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // SYNCHRONIZED makes this run at most once, even when threads race on first access,
            // and every later read returns the cached object. Its services stay unset until
            // someone calls setServices.
            ServiceLocator()
        }

        /** Kotlin callers, as Java ones, ask for the instance by getInstance(). */
        @JvmStatic
        fun getInstance(): ServiceLocator = instance

        /** The reader's callers ask for it by get(). */
        @JvmStatic
        fun get(): ServiceLocator = instance

    }
}
