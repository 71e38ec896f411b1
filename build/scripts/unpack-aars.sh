#!/usr/bin/env bash
# Unpacks the libraries named in a class-path file into the class folder $3, from which the module's jar
# is made: each AAR's classes.jar and libs/*.jar, and each plain jar. An AAR's folder under $2 keeps its
# res/, R.txt and manifest for aapt; $2/list.txt names the AARs.
set -euo pipefail
cp_file=$1 aar_dir=$2 classes=$3
rm -rf "$aar_dir" && mkdir -p "$aar_dir" "$classes"
touch "$aar_dir/list.txt"
skip=(-x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*')
tr ':' '\n' < "$cp_file" | while read -r lib || [ -n "$lib" ]; do
  case "$lib" in
    *.aar)
      dest="$aar_dir/$(basename "$lib" .aar)"
      mkdir -p "$dest"
      unzip -q -o "$lib" -d "$dest"
      for jar in "$dest"/classes.jar "$dest"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes" "${skip[@]}"; fi
      done
      echo "$dest" >> "$aar_dir/list.txt" ;;
    *.jar) unzip -q -o "$lib" -d "$classes" "${skip[@]}" ;;
  esac
done
