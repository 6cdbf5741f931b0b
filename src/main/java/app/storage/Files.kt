package app.storage

import java.io.File

/** Writes [text] to [file], creating its folder first. */
fun writeFileText(file: File, text: String) {
    file.parentFile?.mkdirs()
    file.writeText(text)
}
