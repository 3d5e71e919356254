/*
 * Keeps one process-wide hub that hands out a router for each navigation area. The hub is created
 * lazily, once, on first access through either instance or getInstance(). initServices must run
 * before any router property is read, because every router field is lateinit and throws
 * UninitializedPropertyAccessException until it is assigned. Each argument left null falls back to
 * a default router from app.jump2 or app.jump.impl. The party, live-start and map getters need no
 * setup, since their object exists when the hub is built.
 */
package app.jump

import app.jump2.AccountRouter
import app.jump2.LiveRouter
import app.jump2.NavigationRouter
import app.jump2.NovelRouter
import app.jump2.PlaybackRouter
import app.jump2.RewardRouter
import app.jump2.SettingsRouter
import app.jump2.ShareRouter
import app.jump.impl.ShellRouter
import kotlin.jvm.JvmStatic

class JumpServiceHub {


    companion object {

        /**
         * Renaming the getter to instance() keeps it from clashing on the JVM with the
         * getInstance() function below, which would otherwise have the same signature on the
         * companion.
         */
        @get:JvmName("instance")
        val instance: JumpServiceHub
            get() = lazyInstance.value

        /** Kotlin callers, as Java ones, ask for the hub by getInstance(). */
        @JvmStatic
        fun getInstance(): JumpServiceHub = lazyInstance.value

        /**
         * SYNCHRONIZED mode lets only the first caller, on any thread, build the hub; concurrent
         * callers wait and all receive that same object.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            JumpServiceHub.createInstance()
        }

        private fun createInstance(): JumpServiceHub = JumpServiceHub()

    }


    /**
     * Only initServices assigns these fields, because the setters are private; callers can read
     * them but cannot swap a router afterwards.
     */
    lateinit var appJumpService: HomeJumpRouter
        private set
    lateinit var liveJumpService: LiveJumpRouter
        private set

    lateinit var videoJumpService: ContentJumpRouter
        private set


    lateinit var novelJumpService: NovelJumpRouter
        private set
    lateinit var readerJumpService: BookJumpRouter
        private set

    lateinit var giftJumpService: PlayerJumpRouter
        private set
    lateinit var radioJumpService: RadioJumpRouter
        private set


    lateinit var groupJumpService: VideoJumpRouter
        private set
    lateinit var imJumpService: CommentJumpRouter
        private set
    lateinit var commentJumpService: BaseJumpRouter
        private set

    lateinit var mallJumpService: GoodsJumpRouter
        private set

    lateinit var personJumpService: LoginJumpRouter
        private set

    lateinit var appShellService: ActionCallback
        private set

    /** The party, live-start and map modules are not in this tree: their stand-in answers. */
    private val absentModuleRouter = app.jump2.AbsentModuleRouter()
    /**
     * These three getters return the same object, so it implements all three interfaces and any
     * state it holds is shared between them.
     */
    fun getPartyService(): PartyJumpService = absentModuleRouter
    fun getLiveService(): LiveStartJumpService = absentModuleRouter
    fun getMapService(): MapJumpService = absentModuleRouter

    /**
     * Every parameter defaults to null, so calling initServices() with no arguments fills all
     * thirteen fields with defaults. A second call resets to defaults every field whose argument
     * is not passed again.
     */
    fun initServices(
        appJumpService: HomeJumpRouter? = null,
        appShellService: ActionCallback? = null,
        liveJumpService: LiveJumpRouter?= null,
        radioJumpService: RadioJumpRouter? = null,
        personJumpService: LoginJumpRouter? = null,
        videoJumpService: ContentJumpRouter?= null,
        imJumpService: CommentJumpRouter? = null,
        novelJumpService: NovelJumpRouter?= null,
        groupJumpService: VideoJumpRouter? = null,
        giftJumpService: PlayerJumpRouter?= null,
        mallJumpService: GoodsJumpRouter? = null,
        commentJumpService: BaseJumpRouter? = null,
        readerJumpService: BookJumpRouter?= null,
    ){
        this.appJumpService = appJumpService ?: NavigationRouter()
        this.appShellService = appShellService ?: ShellRouter()

        this.liveJumpService = liveJumpService ?: LiveRouter()
        // The fully qualified name selects the app.jump2 class, because the plain name
        // RadioJumpRouter here resolves to the field's type in this package.
        this.radioJumpService = radioJumpService ?: app.jump2.RadioJumpRouter()
        this.personJumpService = personJumpService ?: app.jump2.LoginJumpRouter()

        this.videoJumpService = videoJumpService ?: app.jump2.VideoJumpRouter()

        this.imJumpService = imJumpService ?: PlaybackRouter()
        this.novelJumpService = novelJumpService ?: NovelRouter()


        this.groupJumpService = groupJumpService ?: ShareRouter()
        this.giftJumpService = giftJumpService ?: RewardRouter()


        this.mallJumpService = mallJumpService ?: SettingsRouter()

        this.commentJumpService = commentJumpService ?: AccountRouter()
        this.readerJumpService = readerJumpService ?: app.jump2.BookJumpRouter()

    }


}
