package com.jetbrains.ide.model

/**
 * The setting that an entry of a run configuration template fills.
 */
enum class RunConfigurationTemplateKey {
    Project,
    Arguments,
    WorkingDirectory
}
