package storage

import java.io.File

/** Root folder of the crash reporter's files (settings cache and reports). */
class FileStore(@JvmField val rootDir: File)
