#!/usr/bin/env bash
# Runs in generate-sources, before the compilers: copies src/main/java to $STAGED_DIR,
# leaving out the first-commit files named in $EXCLUDED (one path a line, below
# src/main/java; '#' starts a comment). That list shrinks as parts come into the build.
set -euo pipefail
: "${SRC_DIR:?}" "${STAGED_DIR:?}" "${EXCLUDED:?}"
rm -rf "$STAGED_DIR" && mkdir -p "$STAGED_DIR"
cp -rp "$SRC_DIR"/. "$STAGED_DIR"/
if [ -f "$EXCLUDED" ]; then
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$EXCLUDED" | while read -r f; do
    if [ -n "$f" ]; then rm -f "$STAGED_DIR/$f"; fi
  done
fi
