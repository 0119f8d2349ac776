package app.pro

import app.details.UpgradeViewBinding

/**
 * Holds the upgrade panel's views for the upgrade page.
 */
class UpgradeViewHolder(val binding: UpgradeViewBinding)
