#!/usr/bin/env python3
"""Scans the app's Java/Kotlin code for layouts, view ids and view types.
Writes model.json: per layout, root type and the (id, type) views that code looks up."""
import json, os, re, sys
from collections import defaultdict

TOP = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
D = '/tmp/res-gen'
os.makedirs(D, exist_ok=True)
SRC = os.path.join(TOP, 'src/main/java')
APP = 'com.pelmevex.app251437'
RREF = r'(?<![\w.])(?:com\.pelmevex\.app251437\.)?R\.'


def mask(s):
    """Blank comments; blank string/char literal contents (keep quotes). Same length."""
    out = list(s)
    i, n = 0, len(s)
    while i < n:
        c = s[i]
        if s.startswith('//', i):
            j = s.find('\n', i)
            j = n if j < 0 else j
            for k in range(i, j): out[k] = ' '
            i = j
        elif s.startswith('/*', i):
            j = s.find('*/', i + 2)
            j = n if j < 0 else j + 2
            for k in range(i, j):
                if s[k] != '\n': out[k] = ' '
            i = j
        elif s.startswith('"""', i):
            j = s.find('"""', i + 3)
            j = n if j < 0 else j
            for k in range(i + 3, j):
                if s[k] != '\n': out[k] = ' '
            i = j + 3
        elif c in '"\'':
            j = i + 1
            while j < n and s[j] != c and s[j] != '\n':
                j += 2 if s[j] == '\\' else 1
            for k in range(i + 1, min(j, n)): out[k] = ' '
            i = j + 1
        else:
            i += 1
    return ''.join(out)


def nocomments(s, m):
    """original text with comments blanked (strings kept)."""
    out = list(s)
    i = 0
    # positions blank in m but not in s, outside string literals -> comments
    # simpler: recompute comment blanking only
    n = len(s)
    while i < n:
        c = s[i]
        if s.startswith('//', i):
            j = s.find('\n', i); j = n if j < 0 else j
            for k in range(i, j): out[k] = ' '
            i = j
        elif s.startswith('/*', i):
            j = s.find('*/', i + 2); j = n if j < 0 else j + 2
            for k in range(i, j):
                if s[k] != '\n': out[k] = ' '
            i = j
        elif c in '"\'':
            j = i + 1
            while j < n and s[j] != c and s[j] != '\n':
                j += 2 if s[j] == '\\' else 1
            i = j + 1
        else:
            i += 1
    return ''.join(out)


class Scope:
    def __init__(s, kind, name, start, end, parent):
        s.kind, s.name, s.start, s.end, s.parent = kind, name, start, end, parent
        s.children = []


def braces(m):
    """map open-brace pos -> close pos"""
    st, res = [], {}
    for i, c in enumerate(m):
        if c == '{': st.append(i)
        elif c == '}' and st: res[st.pop()] = i
    return res


CLASS_RE = re.compile(r'\b(class|interface|enum|object)\s+([A-Za-z_]\w*)')


class FileModel:
    def __init__(s, path):
        s.path = path
        s.kt = path.endswith('.kt')
        s.text = open(path, encoding='utf-8', errors='replace').read()
        s.m = mask(s.text)
        s.t = nocomments(s.text, s.m)
        pm = re.search(r'^\s*package\s+([\w.]+)', s.m, re.M)
        s.pkg = pm.group(1) if pm else ''
        s.imports = {}
        s.wild = []
        for im in re.finditer(r'^\s*import\s+(static\s+)?([\w.]+)(\.\*)?(?:\s+as\s+(\w+))?\s*;?', s.m, re.M):
            if im.group(1): continue
            if im.group(3): s.wild.append(im.group(2))
            else: s.imports[im.group(4) or im.group(2).split('.')[-1]] = im.group(2)
        br = braces(s.m)
        s.classes = []  # (name, qual, open, close, header)
        for cm in CLASS_RE.finditer(s.m):
            # find the body brace: next '{' not preceded by ';' at top
            j = cm.end()
            depth = 0
            while j < len(s.m):
                ch = s.m[j]
                if ch == '(': depth += 1
                elif ch == ')': depth -= 1
                elif ch == '{' and depth == 0: break
                elif ch == ';' and depth == 0: j = -1; break
                elif ch == '\n' and s.kt and depth == 0:
                    # Kotlin class without body
                    rest = s.m[j:j + 200].lstrip()
                    if not rest.startswith(('{', ':', ',', 'where', '(')) and not s.m[cm.end():j].rstrip().endswith((',', ':', '(')):
                        j = -1; break
                j += 1
            if j < 0 or j >= len(s.m) or j not in br: continue
            if cm.group(1) == 'object' and re.search(r'\bcompanion\s+$', s.m[:cm.start()]):
                pass
            header = s.m[cm.start():j]
            s.classes.append([cm.group(2), None, j, br[j], header])
        s.classes.sort(key=lambda c: c[2])
        for c in s.classes:
            outer = [o for o in s.classes if o[2] < c[2] and o[3] > c[3]]
            chain = [o[0] for o in sorted(outer, key=lambda o: o[2])] + [c[0]]
            c[1] = '.'.join(chain)
        # member blocks: brace blocks directly inside a class body (methods etc.)
        s.members = []
        for c in s.classes:
            j = c[2] + 1
            while j < c[3]:
                if s.m[j] == '{' and j in br:
                    if not any(cc[2] == j for cc in s.classes):
                        s.members.append((j, br[j], c[1]))
                    j = br[j] + 1
                    continue
                j += 1

    def cls_at(s, p):
        best = None
        for c in s.classes:
            if c[2] < p < c[3] and (best is None or c[2] > best[2]): best = c
        return best[1] if best else None

    def member_at(s, p):
        cl = s.cls_at(p)
        for a, b, c in s.members:
            if a < p < b and c == cl: return (a, b)
        return None

    def stmt_bounds(s, p):
        a = max(s.m.rfind(';', 0, p), s.m.rfind('{', 0, p), s.m.rfind('}', 0, p))
        b = len(s.m)
        for ch in ';{}':
            k = s.m.find(ch, p)
            if 0 <= k < b: b = k
        return a + 1, b


def walk():
    for d, _, fs in os.walk(SRC):
        for f in sorted(fs):
            if f.endswith(('.java', '.kt')):
                yield os.path.join(d, f)


# ---- type resolution
SIMPLE_ANDROID = set('''View ViewGroup ViewStub SurfaceView TextureView WebView TextView EditText Button ImageView
ImageButton CheckBox RadioButton RadioGroup ToggleButton Switch CompoundButton LinearLayout RelativeLayout FrameLayout
GridLayout TableLayout TableRow ScrollView HorizontalScrollView ListView GridView ExpandableListView ProgressBar
SeekBar RatingBar Spinner VideoView ViewFlipper ViewSwitcher ViewAnimator TextSwitcher ImageSwitcher AbsListView
AdapterView Chronometer CheckedTextView AutoCompleteTextView MultiAutoCompleteTextView DatePicker TimePicker
NumberPicker Space Gallery TabHost TabWidget HorizontalScrollView SearchView QuickContactBadge AbsoluteLayout
CalendarView StackView AdapterViewFlipper ZoomControls Toolbar ActionMenuView MediaController AbsSeekBar
DialerFilter TwoLineListItem TextClock AnalogClock DigitalClock ViewFlipper'''.split())


def resolve(fm, t):
    t = re.sub(r'<.*', '', t).strip().rstrip('?')
    t = t.replace('?', '')
    if not t: return None
    if '.' in t and t[0].islower():
        return t  # fully qualified
    head = t.split('.')[0]
    rest = t.split('.')[1:]
    if head in fm.imports:
        q = fm.imports[head]
    else:
        # same file / same package class
        if any(c[0] == head for c in fm.classes):
            c = [c for c in fm.classes if c[0] == head][0]
            q = fm.pkg + '.' + c[1]
        elif os.path.exists(os.path.join(SRC, *fm.pkg.split('.'), head + '.java')) or \
                os.path.exists(os.path.join(SRC, *fm.pkg.split('.'), head + '.kt')):
            q = fm.pkg + '.' + head
        elif head in SIMPLE_ANDROID:
            q = {'View': 'android.view.View', 'ViewGroup': 'android.view.ViewGroup', 'ViewStub': 'android.view.ViewStub',
                 'SurfaceView': 'android.view.SurfaceView', 'TextureView': 'android.view.TextureView',
                 'WebView': 'android.webkit.WebView'}.get(head, 'android.widget.' + head)
        else:
            q = None
            for w in fm.wild:
                q = w + '.' + head  # guess first wildcard
                break
            if q is None:
                q = fm.pkg + '.' + head  # not written yet: the caller's package
    return '.'.join([q] + rest)


# ---- lookups
ID = r'(?:R\.(?:id|ViewId)\.(\w+))'
LOOKUP_FN = r'(?:findViewById|findView|getView|findChildViewById|findRequiredView|findRequiredViewAsType|findOptionalViewAsType|castView|a|b|f)'


def decl_type(fm, name, pos):
    """find declared type of variable/field `name` in the file (closest before pos, else anywhere)."""
    best = None
    if fm.kt:
        for mm in re.finditer(r'\b(?:val|var)\s+' + re.escape(name) + r'\s*:\s*([\w.]+(?:<[^=]*?>)?)\??', fm.m):
            best = mm.group(1)
        return best
    pat = re.compile(r'(?<![\w.])([A-Z][\w.]*(?:<[^;=(){}]*?>)?)\s+(?:\w+\s*,\s*)*' + re.escape(name) + r'\s*[;=,)]')
    cands = [mm for mm in pat.finditer(fm.m) if mm.group(1) not in ('return', 'new')]
    before = [c for c in cands if c.start() < pos]
    if before: best = before[-1].group(1)
    elif cands: best = cands[0].group(1)
    return best


HELPER_TYPE = {'setText': 'android.widget.TextView', 'setTextColor': 'android.widget.TextView',
               'setImageResource': 'android.widget.ImageView', 'setTextViewText': 'android.widget.TextView',
               'setImageViewResource': 'android.widget.ImageView', 'setImageViewBitmap': 'android.widget.ImageView'}


def scan_file(fm, out):
    t, m = fm.t, fm.m
    # layouts referenced
    for mm in re.finditer(RREF + r'layout\.(\w+)', t):
        p = mm.start()
        a, b = fm.stmt_bounds(p)
        stmt = t[a:b]
        root = None
        cm = re.search(r'(?<![\w)\]])\(\s*((?!R\.)[A-Z][\w.]*)(?<!\.this)\s*\)\s*\(?\s*(?:[\w.]+\s*\(\s*[\w.]*\s*\)\s*\.\s*)*[\w.]*inflate\s*\(\s*(?:[\w.]+\s*,\s*)?' + RREF + r'layout\.' + mm.group(1) + r'\b', stmt)
        if cm: root = resolve(fm, cm.group(1))
        km = re.search(r'inflate\s*\(\s*(?:[\w.]+\s*,\s*)?' + RREF + r'layout\.' + mm.group(1) + r'\b[^;]*?\)\s*as\??\s*([A-Z][\w.]*)', stmt)
        if km: root = resolve(fm, km.group(1))
        var = None
        vm = re.search(r'(?:(?:this\.)?(\w+)\s*=[^=]|(?:val|var)\s+(\w+)\s*(?::\s*\w+\s*)?=)[^;]*?' + RREF + r'layout\.' + mm.group(1) + r'\b', stmt)
        if vm: var = vm.group(1) or vm.group(2)
        holders = re.findall(r'\bnew\s+([A-Z][\w.]*)\s*\(', stmt) if not fm.kt else re.findall(r'(?<![\w.])([A-Z]\w*(?:Holder|ViewHolder|Holder\w*))\s*\(', stmt)
        # statement kind
        kind = 'inflate'
        if re.search(r'setContentView\s*\(\s*' + RREF + 'layout', stmt): kind = 'content'
        elif re.search(r'return\s+' + RREF + 'layout', stmt) or re.search(r'=\s*' + RREF + r'layout\.\w+\s*$', stmt.strip()): kind = 'return'
        elif re.search(r'ArrayAdapter', stmt): kind = 'arrayadapter'
        elif re.search(r'RemoteViews', stmt): kind = 'remote'
        out['layrefs'].append(dict(layout=mm.group(1), file=fm.path, pos=p, cls=fm.cls_at(p), member=fm.member_at(p),
                                   root=root, var=var, holders=[resolve(fm, h) for h in holders], kind=kind, stmt=stmt.strip()[:300]))
    # view binding classes used -> their layout
    if '/databinding/' not in fm.path:
        for mm in re.finditer(r'(?<![\w.])([A-Z]\w*)Binding\b\s*(?:\.|::)', m):
            if mm.group(1) in ('View',) or mm.group(1).endswith('_View'): continue
            lay = re.sub(r'([a-z0-9])([A-Z])', r'\1_\2', mm.group(1)).lower()
            p = mm.start()
            out['layrefs'].append(dict(layout=lay, file=fm.path, pos=p, cls=fm.cls_at(p), member=fm.member_at(p),
                                       root=None, var=None, holders=[], kind='binding', stmt='', bname=mm.group(1) + 'Binding'))
    # butterknife binding classes: target class
    bk_target = None
    bm = re.search(r'_ViewBinding\s*\(\s*(?:final\s+)?([\w.$]+)\s+\w+\s*[,)]', m)
    if bm: bk_target = resolve(fm, bm.group(1).replace('$', '.'))
    # id references
    for mm in re.finditer(RREF + r'(?:id|ViewId)\.(\w+)', t):
        p = mm.start()
        idn = mm.group(1)
        a, b = fm.stmt_bounds(p)
        pre = t[max(a, p - 400):p]
        post = t[mm.end():b]
        typ = None
        kind = 'other'
        recv = None
        # tag use
        if re.search(r'\b(?:set|get)Tag\s*\(\s*$', pre):
            kind = 'tag'
        elif re.search(r'@BindView\s*\(\s*$', pre):
            kind = 'bind'
            dm = re.match(r'\s*\)\s*(?:@\w+\s*)*(?:(?:public|private|protected|static|final|lateinit|internal)\s+)*(?:(?:var|val)\s+\w+\s*:\s*([\w.]+)|([A-Z][\w.]*)(?:<[^>]*>)?\s+\w+)', t[mm.end():mm.end() + 300])
            if dm: typ = dm.group(1) or dm.group(2)
        else:
            lm = re.search(r'(?:(?<![\w)\]])\(\s*((?!R\.)[A-Z][\w.]*(?<!\.this)(?:<[^()]*>)?)\s*\)\s*\(?\s*)?((?:(?:\w+|\))(?:\s*\([^()]*\))?\s*\.\s*)*)(?:<\s*([\w.]+)\s*>\s*)?(' + LOOKUP_FN + r')\s*(?:<\s*([\w.]+)\s*>\s*)?\(\s*(?:[\w.]+\s*,\s*)?$', pre)
            if lm:
                kind = 'find'
                recv = lm.group(2).rstrip(' .') or None
                if recv: recv = re.sub(r'\s', '', recv)
                typ = lm.group(1) or lm.group(3) or lm.group(5)
                fn = lm.group(4)
                cls_arg = re.match(r'\s*,\s*"([^"]*)"\s*,\s*([\w.]+)\.class', post)
                if cls_arg: typ = cls_arg.group(2)
                elif recv and re.search(r'[Tt]ransaction', recv):
                    typ = 'android.widget.FrameLayout'
                elif fn in ('findRequiredView', 'findOptionalView', 'a', 'b'):
                    fld = re.match(r'\s*,\s*"field \'(\w+)\'', post)
                    if fld and bk_target:
                        # find the declared type in the target's file
                        tf = bk_target
                        typ = ('FIELD', fld.group(1))
                if typ is None:
                    # kotlin "as Type" after
                    km = re.match(r'\s*\)\s*as\??\s*([A-Z][\w.]*)', post)
                    if km: typ = km.group(1)
                if typ is None:
                    # assignment to declared variable
                    seg = pre[:lm.start()]
                    am = re.search(r'(?:(?:val|var)\s+(\w+)\s*:\s*([\w.]+)\??|([A-Z][\w.]*(?:<[^=]*>)?)\s+(\w+)|(?:this\.|\w+\.)?(\w+))\s*=\s*$', seg)
                    if am:
                        if am.group(2): typ = am.group(2)
                        elif am.group(3) and am.group(3) not in ('View',) and not fm.kt: typ = am.group(3)
                        elif am.group(5) and am.group(5) not in ('view', 'v', 'itemView', 'convertView'):
                            dt = decl_type(fm, am.group(5), p)
                            if dt and dt != 'View': typ = dt
                        elif am.group(3) == 'View': typ = 'View'
            elif re.search(r'\bcase\s*$', pre) or re.search(r'getId\s*\(\s*\)\s*[!=]=\s*$', pre) or re.search(r'\bid\s*[!=]=\s*$', pre):
                kind = 'click'
            else:
                hm = re.search(r'\b(\w+)\s*\(\s*(?:[\w.]+\s*,\s*)?$', pre)
                if hm and hm.group(1) in HELPER_TYPE:
                    typ = HELPER_TYPE[hm.group(1)]
                    kind = 'find'
                elif hm and hm.group(1) in ('replace', 'add', 'loadRootFragment', 'loadMultipleRootFragment'):
                    typ = 'android.widget.FrameLayout'
                    kind = 'find'
        var = None  # the variable/field the looked-up view is put in (for lookups inside it)
        if kind == 'bind':
            vm = re.match(r'\s*\)\s*(?:@\w+\s*)*(?:(?:public|private|protected|static|final|lateinit|internal)\s+)*(?:(?:var|val)\s+(\w+)|[A-Z][\w.]*(?:<[^>]*>)?\s+(\w+))', t[mm.end():mm.end() + 300])
            if vm: var = vm.group(1) or vm.group(2)
        elif kind == 'find':
            vm = re.search(r'(\w+)\s*:\s*[\w.?<>]+\s*(?<![=!<>])=\s*$|(\w+)\s*(?<![=!<>])=\s*$', pre[:lm.start()] if lm else pre)
            if vm: var = vm.group(1) or vm.group(2)
        rt = None
        if isinstance(typ, tuple):
            rt = typ
        elif typ:
            rt = resolve(fm, typ)
        out['ids'].append(dict(id=idn, file=fm.path, pos=p, cls=fm.cls_at(p), member=fm.member_at(p), kind=kind,
                               type=rt, recv=recv, bktarget=bk_target, var=var))
    # instantiations of classes (holders, views) with their args
    pat = r'(?<![\w.:])([A-Z]\w*(?:\.[A-Z]\w*)*)\s*\(' if fm.kt else r'\bnew\s+([A-Z][\w.]*)\s*(?:<[^>]*>)?\s*\('
    for mm in re.finditer(pat, m):
        j, depth = mm.end(), 1
        while j < len(m) and depth:
            if m[j] == '(': depth += 1
            elif m[j] == ')': depth -= 1
            j += 1
        out['news'].append(dict(cls=fm.cls_at(mm.start()), file=fm.path, member=fm.member_at(mm.start()), pos=mm.start(),
                                what=resolve(fm, mm.group(1)), args=t[mm.end():j - 1][:300]))
    # classes
    for c in fm.classes:
        hdr = c[4]
        ext = None
        em = re.search(r'\bextends\s+([\w.]+)', hdr)
        if em: ext = em.group(1)
        elif fm.kt:
            km = re.search(r'\)\s*:\s*([\w.]+)\s*\(|:\s*([\w.]+)\s*\(', hdr)
            if km: ext = km.group(1) or km.group(2)
        out['classes'][fm.pkg + '.' + c[1]] = dict(file=fm.path, ext=resolve(fm, ext) if ext else None,
                                                   abstract='abstract' in m[max(0, c[2] - len(hdr) - 60):c[2]] and 'abstract class' in m[max(0, c[2] - len(hdr) - 60):c[2]] or False)
    # fields (for FIELD type lookups)
    for c in fm.classes:
        pass


def main():
    out = dict(layrefs=[], ids=[], classes={}, fields={}, news=[])
    fms = {}
    for p in walk():
        fm = FileModel(p)
        fms[p] = fm
        scan_file(fm, out)
    # resolve FIELD types (butterknife findRequiredView with field names)
    for r in out['ids']:
        if isinstance(r['type'], tuple) or isinstance(r['type'], list):
            fld = r['type'][1]
            tgt = r['bktarget']
            typ = None
            if tgt and tgt in out['classes']:
                fm = fms[out['classes'][tgt]['file']]
                dt = decl_type(fm, fld, 10 ** 9)
                if dt: typ = resolve(fm, dt)
            r['type'] = typ
    # parent: a lookup through a variable that holds a view found by id (x.findViewById(R.id.y), x found
    # with R.id.z) must find y inside z. A local x: its last lookup before, in the same member; a field x: its
    # lookup in the class (or the class's butterknife binding), else in an outer class.
    def qual(r, k): return r['bktarget'] or (os.path.dirname(os.path.relpath(r['file'], SRC)).replace(os.sep, '.') + '.' + k)
    byvar = defaultdict(list)
    for r in out['ids']:
        if r['var'] and r['cls']: byvar[(qual(r, r['cls']), r['var'])].append(r)
    for r in out['ids']:
        r['parent'] = None
        recv = re.sub(r'^this\.', '', r['recv'] or '')
        if r['kind'] != 'find' or not re.match(r'^\w+$', recv) or not r['cls'] or r['bktarget']: continue
        mem = fms[r['file']].m[r['member'][0]:r['member'][1]] if r['member'] else ''
        local = re.search(r'[\w>\]]\s+' + recv + r'\s*[=,);:]', mem)
        cands, k = [], r['cls']
        while k and not cands:
            cands = byvar.get((qual(r, k), recv), [])
            k = k.rsplit('.', 1)[0] if '.' in k else None
        cands = [c for c in cands if (c['member'] == r['member'] and c['pos'] < r['pos'])] if local else \
            [c for c in cands if c['member'] != r['member'] or c['pos'] < r['pos']]
        c = max(cands, key=lambda c: c['pos']) if cands else None
        if c and c['id'] != r['id']: r['parent'] = c['id']
    json.dump(out, open(os.path.join(D, 'scan.json'), 'w'), indent=0)
    print(len(out['layrefs']), 'layout refs', len(out['ids']), 'id refs', len(out['classes']), 'classes')


if __name__ == '__main__':
    main()
