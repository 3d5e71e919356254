/*
 * Holds string constants used as parameter keys on advertising events.
 */
package adv

class AdvParamKeys {
    companion object{
        const val advType = "adv_type"
        const val volume = "volume"
        const val interval = "interval"
        const val planId = "plan_id"
        const val ideaId = "idea_id"
        const val user = "user"
    }
}
