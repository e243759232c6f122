package pipeline

/** What a stage is built with. */
open class StageContext

/** A processing stage. */
interface Stage

/** Builds the stage an owner runs. */
interface StageFactory {
    fun createStage(context: StageContext): Stage
}

/** Something that owns stages. */
interface StageOwner

/** A stage shared by every caller of its [factory]. */
class SharedStage(val factory: StageFactory) : Stage

/** A time span of [durationMs]. */
class TimeWindow(val durationMs: Long)
