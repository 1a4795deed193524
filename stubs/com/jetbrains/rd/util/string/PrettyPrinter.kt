// Stand-in for the protocol framework's printing, written for this project; not the framework
// itself.
package com.jetbrains.rd.util.string

interface IPrintable {
    fun print(printer: PrettyPrinter) {
        printer.print(toString())
    }
}

/** Prints indented lines; after singleLine(), each line break is a space and nothing is indented. */
class PrettyPrinter {
    private val builder = StringBuilder()
    private var indent = 0
    private var singleLine = false
    private var lineStart = true

    fun singleLine(): PrettyPrinter = apply { singleLine = true }

    fun print(text: String) {
        if (lineStart && !singleLine) builder.append("  ".repeat(indent))
        builder.append(text)
        lineStart = false
    }

    fun println(text: String = "") {
        print(text)
        builder.append(if (singleLine) ' ' else '\n')
        lineStart = true
    }

    fun indent(block: PrettyPrinter.() -> Unit) {
        indent++
        block()
        indent--
    }

    override fun toString() = builder.toString()
}

fun Any?.print(printer: PrettyPrinter) {
    when (this) {
        null -> printer.print("<null>")
        is IPrintable -> print(printer)
        is String -> printer.print("\"$this\"")
        is List<*> -> if (isEmpty()) printer.print("[]") else {
            printer.println("[")
            printer.indent { for (item in this@print) { item.print(this); println() } }
            printer.print("]")
        }
        else -> printer.print(toString())
    }
}
