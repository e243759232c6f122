package errors

/** Error codes of the preinstall service client. */
enum class ErrorCode { ONE_DT_GENERAL_ERROR }
