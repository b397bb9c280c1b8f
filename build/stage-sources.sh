#!/bin/bash
# Mirrors src/main/java into DIR as symbolic links, less the first-commit files listed in build/left-out.txt
# (the staged build: those files wait for classes that are still missing).
set -e
ROOT=$(cd "$(dirname "$0")/.." && pwd); D=$1
rm -rf "$D"; mkdir -p "$D"
cp -rs "$ROOT/src/main/java/." "$D/"
grep -v '^\s*#' "$ROOT/build/left-out.txt" | grep -v '^\s*$' | while read -r f _; do
  rm -f "$D/${f#src/main/java/}"
done
